/*
 * Reads the theme entries in one directory. The files are listed and filtered by a predicate, each
 * is passed through readVerifiedTheme with null results dropped, and the rest are sorted by a
 * primary key and then a secondary key. The constructor keeps only the directory and the version.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

public final class DashboardThemeDirectory {
    public final File directory;
    public final int version;
    public DashboardThemeDirectory(File file, int version, GltArchiveReader gltArchiveReader) {
        this.directory = file;
        this.version = version;
    }

    /**
     * Zero themes give an empty list and one theme gives a single-element list; more give a new
     * ArrayList in sorted order.
     */
    public final List readThemes() {
        File[] listFiles = this.directory.listFiles();
        // listFiles returns null when the path is not a readable directory, and that case is
        // treated as having no files.
        if (listFiles == null) {
            listFiles = new File[0];
        }
        IndexedList fileSequence;
        if (listFiles.length == 0) {
            fileSequence = EmptyIndexedSet.INSTANCE;
        } else {
            fileSequence = new ArraySequence(listFiles, (byte) 0);
        }
        FilterSequence themes = SequenceOps.mapNotNull(new FilterSequence(fileSequence, true, new SharedLambda((byte) 10)), new CallbackDispatcher(1, this, DashboardThemeDirectory.class, "readVerifiedTheme", "readVerifiedTheme(Ljava/io/File;)Lcom/aldenia/domain/dashboard/model/DashboardTheme;", 0, (byte) 3));
        coefficients[] selectors = {ThemePrimaryKey.INSTANCE, ThemeSecondaryKey.INSTANCE};
        // Themes that tie on the primary key are ordered by the secondary key.
        Comparator comparator = ComparisonsKt.compareBy((Function1[]) selectors);
        ArrayList arrayList = SequenceOps.toMutableList(themes);
        CollectionsKt.sortWith(arrayList, comparator);
        Iterator it = arrayList.iterator();
        if (!it.hasNext()) {
            return CollectionsKt.emptyList();
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return CollectionsKt.listOf(next);
        }
        ArrayList result = new ArrayList();
        result.add(next);
        while (it.hasNext()) {
            result.add(it.next());
        }
        return result;
    }
}
