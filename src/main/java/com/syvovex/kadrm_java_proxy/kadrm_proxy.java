/*
 * Declares an empty public class kadrm_proxy with no members.
 */
package com.syvovex.kadrm_java_proxy;

public class kadrm_proxy {

}
