package com.dalvavik.dynamo;

import java.rmi.Remote;
import java.rmi.RemoteException;

// The remote interface of the Dynamo-side droplet bridge; implemented by
// DropletDynamoBridgeImpl and looked up by DynamoSessionAdapter.
public interface DropletDynamoBridge extends Remote {
  String getSessionCookieName() throws RemoteException;

  long getSessionInvalidationTime() throws RemoteException;

  String getNonexistentDocURL() throws RemoteException;

  String createSession() throws RemoteException;

  Object getSessionComponent(String name, String sessionID, boolean create)
      throws InvalidSessionIDException, RemoteException;

  Object getGlobalComponent(String name, boolean create)
      throws RemoteException;
}
