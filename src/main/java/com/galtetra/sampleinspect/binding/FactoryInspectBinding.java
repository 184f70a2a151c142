/*
 * Holds, as final public fields, the views of one screen layout and declares three bound variables
 * whose setters a concrete subclass supplies. The views are two web views, several frames, an
 * indicator bar, name and avatar views, a recycler list, a scroll view, a title bar and fourteen
 * labels. A subclass finds these views and passes them all through the single constructor, then
 * implements the setters that take the presenter, the task info and the activity callbacks. Other
 * code reaches views through the fields and hands data in through the setters.
 */
package com.galtetra.sampleinspect.binding;

import android.view.View;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.view.DLabWebView;
import com.galtetra.daddylabbaselibrary.view.HIndicators;
import com.galtetra.daddylabbaselibrary.view.MyScrollView;
import com.galtetra.daddylabbaselibrary.view.RoundedImageView;
import com.galtetra.daddylabbaselibrary.view.TitleBar;
import com.galtetra.sampleinspect.activity.FactoryInspectActivity;
import com.galtetra.sampleinspect.entity.TaskInfoEntity;
import com.galtetra.daddylabbaselibrary.view.TextDrawable;

public abstract class FactoryInspectBinding extends androidx.databinding.ViewDataBinding {
  /**
   * These are protected so that the implementing subclass's setters can store each value and its
   * binding code can read it. Nothing here assigns them, so each stays null until a subclass
   * stores a value.
   */
  protected  ViewClickListener presenter;
  protected  TaskInfoEntity taskInfo;
  protected  FactoryInspectActivity.InspectTextHelper activityCallbacks;

    /**
     * Every view field is final and assigned once in the constructor, so a binding object keeps
     * the same view instances for its whole life. Whatever the subclass passes is kept as is, and
     * a null passed in stays null.
     */
    public final android.widget.FrameLayout contentFrame;
    public final DLabWebView webView;
    public final android.widget.FrameLayout frameContainer;
    public final DLabWebView secondWebView;
    public final android.widget.FrameLayout frameTop;
    public final android.widget.FrameLayout frameBottom;
    public final android.widget.FrameLayout frameAvatar;
    public final android.widget.RelativeLayout relativeBack;
    public final HIndicators indicators;
    public final TextDrawable nameText;
    public final RoundedImageView avatarImage;
    public final android.widget.ImageView imageLeft;
    public final android.widget.ImageView imageRight;
    public final android.widget.LinearLayout linearOne;
    public final android.widget.LinearLayout linearTwo;
    public final android.widget.LinearLayout linearThree;
    public final android.widget.FrameLayout frameList;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final MyScrollView scrollView;
    public final TitleBar titleBar;
    public final TextDrawable labelW;
    public final TextDrawable labelX;
    public final TextDrawable labelY;
    public final TextDrawable labelZ;
    public final TextDrawable labelA;
    public final TextDrawable labelB;
    public final TextDrawable labelC;
    public final TextDrawable labelD;
    public final TextDrawable labelE;
    public final TextDrawable labelF;
    public final TextDrawable labelG;
    public final TextDrawable labelH;
    public final TextDrawable labelI;
    public final TextDrawable labelJ;
  /**
   * Takes every view in one fixed positional order. Many parameters share a type (FrameLayout,
   * TextDrawable, LinearLayout), so a subclass that swaps two of them still compiles but binds the
   * wrong view to the field.
   */
  protected FactoryInspectBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.FrameLayout contentFrame
    , DLabWebView webView
    , android.widget.FrameLayout frameContainer
    , DLabWebView secondWebView
    , android.widget.FrameLayout frameTop
    , android.widget.FrameLayout frameBottom
    , android.widget.FrameLayout frameAvatar
    , android.widget.RelativeLayout relativeBack
    , HIndicators indicators
    , TextDrawable nameText
    , RoundedImageView avatarImage
    , android.widget.ImageView imageLeft
    , android.widget.ImageView imageRight
    , android.widget.LinearLayout linearOne
    , android.widget.LinearLayout linearTwo
    , android.widget.LinearLayout linearThree
    , android.widget.FrameLayout frameList
    , androidx.recyclerview.widget.RecyclerView recyclerView
    , MyScrollView scrollView
    , TitleBar titleBar
    , TextDrawable labelW
    , TextDrawable labelX
    , TextDrawable labelY
    , TextDrawable labelZ
    , TextDrawable labelA
    , TextDrawable labelB
    , TextDrawable labelC
    , TextDrawable labelD
    , TextDrawable labelE
    , TextDrawable labelF
    , TextDrawable labelG
    , TextDrawable labelH
    , TextDrawable labelI
    , TextDrawable labelJ
  ) {
    // The binding component, root view and count of locally observed fields go to ViewDataBinding
    // first, as Java requires before the view fields can be stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.webView = webView;
    this.frameContainer = frameContainer;
    this.secondWebView = secondWebView;
    this.frameTop = frameTop;
    this.frameBottom = frameBottom;
    this.frameAvatar = frameAvatar;
    this.relativeBack = relativeBack;
    this.indicators = indicators;
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.linearOne = linearOne;
    this.linearTwo = linearTwo;
    this.linearThree = linearThree;
    this.frameList = frameList;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.labelW = labelW;
    this.labelX = labelX;
    this.labelY = labelY;
    this.labelZ = labelZ;
    this.labelA = labelA;
    this.labelB = labelB;
    this.labelC = labelC;
    this.labelD = labelD;
    this.labelE = labelE;
    this.labelF = labelF;
    this.labelG = labelG;
    this.labelH = labelH;
    this.labelI = labelI;
    this.labelJ = labelJ;
  }
  /**
   * The three setters have no body here. What a subclass does with each value decides when the
   * views reflect it, and the matching protected field stays null until it is stored.
   */
  public abstract void setPresenter(ViewClickListener Presenter);
  public abstract void setTaskInfo(TaskInfoEntity TaskInfo);
  public abstract void setActivityCallbacks(FactoryInspectActivity.InspectTextHelper ActivityCallbacks);
}
