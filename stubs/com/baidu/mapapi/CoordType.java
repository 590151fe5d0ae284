// Stand-in for the Baidu Map SDK's CoordType: the coordinate systems a caller may choose.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL,
    GCJ02
}
