// Stands in for JBuilder's OpenTools interface com.borland.primetime.vfs.BufferListener (plain
// stand-in written from its callers): told when a buffer changes, changes state or is saved.
package com.borland.primetime.vfs;

public interface BufferListener {
    void bufferChanged(Buffer buffer, BufferUpdater updater);

    /** States are 0 for unmodified and 1 for modified. */
    void bufferStateChanged(Buffer buffer, int oldState, int newState);

    void bufferSaving(Buffer buffer);

    void bufferLoaded(Buffer buffer);
}
