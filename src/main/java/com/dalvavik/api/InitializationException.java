package com.dalvavik.api;

/**
  * InitializationException is thrown to signal exceptional conditions
  * during initialization.
  *
  */

class InitializationException extends Exception {
    /**
     * Checked exception, thrown by JavaGlobals when output streams cannot be redirected.
     */
    public InitializationException() {
        super();
    }

    public InitializationException(String s) {
        super(s);
    }
}
