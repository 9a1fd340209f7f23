package com.dalvavik.dynamo;

// Thrown when DynamoSessionAdapter can't get a session created in Dynamo.
public class SessionCreationException extends Exception {
  public SessionCreationException(String message, Throwable cause) {
    super(message, cause);
  }
}
