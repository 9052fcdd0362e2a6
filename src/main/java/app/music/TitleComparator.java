/*
 * Orders MusicItem objects by name using compareValues, which puts null names first; search
 * results are sorted with it.
 */
package app.music;

import model.MusicItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class TitleComparator<T> implements Comparator {
    @Override
    public final int compare(Object music1, Object music2) {
        return ComparisonsKt.compareValues(((MusicItem) music1).getName(), ((MusicItem) music2).getName());
    }
}
