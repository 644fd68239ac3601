package com.fennovo.yujs;

public final class Manifest {
    public final static class permission {
        /**
         * Permission name string, built on the app package prefix com.fennovo.yujs.
         */
        public static final String JPUSH_MESSAGE = "com.fennovo.yujs.permission.JPUSH_MESSAGE";
    }
}
