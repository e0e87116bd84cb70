package com.cyleno.common.android;

/**
 * Marker interfaces: classes implementing them are kept by Proguard (Keep: the class and its
 * members; KeepMethods: its public methods, which reflection and the mediation instructions call).
 */
public class Proguard {
    public interface Keep {
    }

    public interface KeepMethods {
    }
}
