// Stand-in for LitePal's @Encrypt: marks a String field whose column is stored encrypted.
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Encrypt {

    /**
     * Name of the algorithm; the stand-in encrypts when this is LitePalSupport.AES and stores
     * the value as given otherwise.
     */
    String algorithm();
}
