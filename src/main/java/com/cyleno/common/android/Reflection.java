/*
 * Thin wrappers over java.lang.reflect for calling public methods by name, on an object or on a
 * class looked up by name; lookup and access failures surface as checked exceptions, and an
 * exception thrown by the target arrives wrapped in InvocationTargetException.
 */
package com.cyleno.common.android;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Reflection {

    public static Object invokeNoArgs(Object object, String methodName)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // getMethod searches the object's runtime class and finds only public methods, including
        // inherited ones.
        return object.getClass().getMethod(methodName).invoke(object);
    }

    public static Object invokeWithArg(Object object, String methodName, Class<?> argClass, Object arg)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // argClass must match the declared parameter type exactly, so an int parameter needs
        // int.class, not Integer.class.
        return invokeMethod(object, methodName, new Class<?>[]{argClass}, new Object[]{arg});
    }

    public static Object invokeMethod(Object object, String methodName, Class<?>[] argsClass, Object[]args)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return object.getClass().getMethod(methodName, argsClass).invoke(object, args);
    }

    public static Object invokeStatic(String className, String staticMethodName)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> c = Class.forName(className);
        Method staticMethod = c.getMethod(staticMethodName);
        return staticMethod.invoke(null);
    }

}
