package com.zennobex.droplet.client.components;

/**
 * Implemented by the AWT components that stand for a DcComponent, to lead back to it.
 */
public interface DcComponentGetter
{
    public DcComponent GetDcComponent();
}
