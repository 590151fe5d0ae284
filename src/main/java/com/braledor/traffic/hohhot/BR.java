package com.braledor.traffic.hohhot;

/**
 * A mapping of field ids to Field names, used by DataBinding code.
 */
public class BR
{
    /**
     * The blank field.
     */
    public static final int all = 0x0;
}
