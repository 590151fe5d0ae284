// Stand-in for LitePal's older base class DataSupport: same storage as LitePalSupport.
package org.litepal.crud;

public class DataSupport extends LitePalSupport {
}
