package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's layer of a map. */
public abstract class Overlay {
}
