// Stand-in for Icepick's Bundler: custom code to put a value into and get it from a Bundle.
package icepick;

import android.os.Bundle;

public interface Bundler<T> {

    void put(String key, T value, Bundle bundle);

    T get(String key, Bundle bundle);
}
