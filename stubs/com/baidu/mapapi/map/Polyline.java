// Stand-in for the Baidu Map SDK's Polyline: a line overlay (only its type is used).
package com.baidu.mapapi.map;

public final class Polyline extends Overlay {
    Polyline() {
    }
}
