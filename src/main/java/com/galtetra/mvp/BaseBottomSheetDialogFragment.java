/*
 * Empty abstract base shared by the app's bottom sheet dialog fragments.
 */
package com.galtetra.mvp;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {
}
