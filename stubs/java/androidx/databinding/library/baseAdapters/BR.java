// Stand-in for the data-binding adapters library's androidx.databinding.library.baseAdapters.BR (not served).
package androidx.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;
}
