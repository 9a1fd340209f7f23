package com.zennobex.droplet.client;

/**
 * Holds what the components of one client share. Each component is given it when it is made; the
 * graph components only pass it on.
 */
public class DcSingletonManager
{
}
