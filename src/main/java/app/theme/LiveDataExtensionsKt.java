/*
 * Combines two LiveData sources into one CombinedLiveData through zip.
 */
package app.theme;

import androidx.lifecycle.LiveData;

public final class LiveDataExtensionsKt {

    public static final <A, B> CombinedLiveData<A, B> zip(LiveData<A> liveData1, LiveData<B> liveData2) {
        return new CombinedLiveData<>(liveData1, liveData2);
    }

}
