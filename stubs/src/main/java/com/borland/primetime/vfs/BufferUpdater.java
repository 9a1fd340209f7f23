// Stands in for JBuilder's OpenTools interface com.borland.primetime.vfs.BufferUpdater (plain
// stand-in written from its callers): whoever changed a buffer's contents.
package com.borland.primetime.vfs;

public interface BufferUpdater {
}
