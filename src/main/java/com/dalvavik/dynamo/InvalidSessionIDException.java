package com.dalvavik.dynamo;

// Thrown when a session ID is empty or names no existing Dynamo session.
public class InvalidSessionIDException extends RuntimeException {
  public InvalidSessionIDException(String message) {
    super(message);
  }
}
