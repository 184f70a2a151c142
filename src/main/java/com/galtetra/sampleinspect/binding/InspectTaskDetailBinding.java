/*
 * Binds a task detail screen to three values: a TaskInfoEntity, an activity text helper and a
 * click presenter. Each setter stores its value, raises a dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits under the lock. It works out visibilities, texts,
 * drawables and the bottom button state from the task's status, the user's apply and select
 * statuses, the checker list and the topic. It writes only the view groups tied to the bits that
 * were raised. Four click proxies made in the constructor send clicks from four views back into
 * onViewClick, which passes every click to the current presenter.
 */
package com.galtetra.sampleinspect.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.view.DLabWebView;
import com.galtetra.daddylabbaselibrary.view.HIndicators;
import com.galtetra.daddylabbaselibrary.view.MyScrollView;
import com.galtetra.daddylabbaselibrary.view.RoundedImageView;
import com.galtetra.daddylabbaselibrary.view.TitleBar;
import com.galtetra.sampleinspect.BR;
import com.galtetra.sampleinspect.R;
import com.galtetra.sampleinspect.activity.FactoryInspectActivity;
import com.galtetra.sampleinspect.entity.NameListEntity;
import com.galtetra.sampleinspect.entity.TaskInfoEntity;
import com.galtetra.sampleinspect.click.ClickListenerProxy;
import com.galtetra.sampleinspect.widget.TextDrawableUtils;
import com.galtetra.daddylabbaselibrary.view.TextDrawable;

import java.util.List;

/**
 * Most views and the three bound values live in fields of the factory-inspect base binding. This
 * class fills those fields and also receives the click callbacks of its proxies.
 */
public class InspectTaskDetailBinding extends FactoryInspectBinding implements ClickListenerProxy.ItemClickCallback {
    /**
     * There are no included layouts, so mapping relies only on the layout's binding tags and the
     * id table below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 27 to 38. The lower slots are filled from the binding tags in
     * the layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * One proxy per clickable source. The number each one is built with is the source id that
     * onViewClick switches on.
     */
    private final android.view.View.OnClickListener applyClickListener;
    private final android.view.View.OnClickListener detailClickListener;
    private final android.view.View.OnClickListener rewardClickListener;
    private final android.view.View.OnClickListener signClickListener;
    /**
     * These views are held only by this class, not by the base binding. Their slots are 0, 1, 10,
     * 18 and 9.
     */
    private final ConstraintLayout rootLayout;
    private final RoundedImageView ivBanner;
    private final TextView tvReward;
    private final TextDrawable tvInviteHint;
    private final TextView tvRewardApply;
    /**
     * Set of pending bits. It starts as all ones until the constructor's invalidateAll narrows it
     * to 8. Only the values 1, 2, 4 and 8 are ever stored here; the larger bits are raised only on
     * the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    // Binding indices of the views that are only looked up by id
    static {
        sViewsWithIds.put(R.id.sv, 27);
        sViewsWithIds.put(R.id.ll_title, 28);
        sViewsWithIds.put(R.id.dlwv_reward_info, 29);
        sViewsWithIds.put(R.id.fl_task_intro, 30);
        sViewsWithIds.put(R.id.ll_task_intro, 31);
        sViewsWithIds.put(R.id.ll_task_reward, 32);
        sViewsWithIds.put(R.id.iv_sign_up, 33);
        sViewsWithIds.put(R.id.tv_sign_up, 34);
        sViewsWithIds.put(R.id.iv_finish, 35);
        sViewsWithIds.put(R.id.tv_finish, 36);
        sViewsWithIds.put(R.id.title_bar, 37);
        sViewsWithIds.put(R.id.tv_btn1, 38);
    }

    /**
     * Fills all 39 slots (0 to 38) from the inflated root first, so the private constructor can
     * cast each slot to its view type.
     */
    public InspectTaskDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }

    /**
     * Hands the base class its views by slot index, in the order of the base constructor's
     * parameters. It then clears the mapping tags, keeps the five local views and creates the
     * proxies. Last, it calls invalidateAll so the first binding pass runs with the full-rebind
     * bit.
     */
    private InspectTaskDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[23], (DLabWebView) bindings[29], (FrameLayout) bindings[7], (DLabWebView) bindings[15], (FrameLayout) bindings[20], (FrameLayout) bindings[21], (FrameLayout) bindings[17], (RelativeLayout) bindings[30], (HIndicators) bindings[13], (TextDrawable) bindings[11], (RoundedImageView) bindings[24], (ImageView) bindings[35], (ImageView) bindings[33], (LinearLayout) bindings[19], (LinearLayout) bindings[31], (LinearLayout) bindings[32], (FrameLayout) bindings[28], (RecyclerView) bindings[12], (MyScrollView) bindings[27], (TitleBar) bindings[37], (TextDrawable) bindings[6], (TextDrawable) bindings[38], (TextDrawable) bindings[22], (TextDrawable) bindings[26], (TextDrawable) bindings[16], (TextDrawable) bindings[36], (TextDrawable) bindings[25], (TextDrawable) bindings[4], (TextDrawable) bindings[34], (TextDrawable) bindings[5], (TextDrawable) bindings[14], (TextDrawable) bindings[8], (TextDrawable) bindings[2], (TextDrawable) bindings[3]);
        this.contentFrame.setTag(null);
        this.frameContainer.setTag(null);
        this.secondWebView.setTag(null);
        this.frameTop.setTag(null);
        this.frameBottom.setTag(null);
        this.frameAvatar.setTag(null);
        this.indicators.setTag(null);
        this.nameText.setTag(null);
        this.avatarImage.setTag(null);
        this.linearOne.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivBanner = (RoundedImageView) bindings[1];
        this.ivBanner.setTag(null);
        this.tvReward = (TextView) bindings[10];
        this.tvReward.setTag(null);
        this.tvInviteHint = (TextDrawable) bindings[18];
        this.tvInviteHint.setTag(null);
        this.tvRewardApply = (TextView) bindings[9];
        this.tvRewardApply.setTag(null);
        this.recyclerView.setTag(null);
        this.labelW.setTag(null);
        this.labelY.setTag(null);
        this.labelZ.setTag(null);
        this.labelA.setTag(null);
        this.labelC.setTag(null);
        this.labelD.setTag(null);
        this.labelF.setTag(null);
        this.labelG.setTag(null);
        this.labelH.setTag(null);
        this.labelI.setTag(null);
        this.labelJ.setTag(null);
        // Tags the root with this binding so the binding can later be found from the view.
        setRootTag(root);
        // Source ids follow the views each proxy is set on at the end of executeBindings: 4 for
        // labelZ, 3 for frameBottom, 2 for frameTop and 1 for frameAvatar.
        this.applyClickListener = new ClickListenerProxy(this, 4);
        this.detailClickListener = new ClickListenerProxy(this, 3);
        this.rewardClickListener = new ClickListenerProxy(this, 2);
        this.signClickListener = new ClickListenerProxy(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setActivityCallbacks(FactoryInspectActivity.InspectTextHelper activityCallbacks) {
        this.activityCallbacks = activityCallbacks;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.activityCallbacks);
        super.requestRebind();
    }

    @Override
    public void setPresenter(ViewClickListener presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setTaskInfo(TaskInfoEntity taskInfo) {
        this.taskInfo = taskInfo;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.taskInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Dirty bits: 1 = activity callbacks, 2 = presenter, 4 = task info, 8 = full rebind
        long dirtyFlags;
        // Copy and clear under the lock. A setter called while views are being written then raises
        // a fresh bit and schedules another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Each bound value is read once, so the whole pass uses one set of values even if a setter
        // replaces one midway.
        FactoryInspectActivity.InspectTextHelper activityCallbacks = this.activityCallbacks;
        ViewClickListener presenter = this.presenter;
        TaskInfoEntity taskInfo = this.taskInfo;
        // Stays 0 unless the task is at status 4 and the user is selected. It is then set to 1 and
        // later passed to the labelY stroke helper.
        float labelYAlpha = 0.0f;
        boolean selected;
        boolean buttonInactive;
        boolean statusEquals5;
        int taskSelectStatus;
        int taskIntroVisibility;
        int topicVisibility;
        boolean receiveEnabled;
        Drawable selectResultDrawable;
        String buttonText;
        String nickName;
        int waitingVisibility;
        boolean gradeTooLow;
        String statusText;
        int hasCheckerList;
        int checkerListSize;
        int hasTopicInfo;
        TaskInfoEntity.UserTaskInfo userTaskInfo;
        int indicatorsVisibility;
        String subtitle;
        String name;
        CharSequence applyRewardText;
        int checkerListVisibility;
        int appliedVisibility;
        String receiveRewardText;
        TaskInfoEntity.TopicInfo topicInfo;
        int taskDescVisibility;
        int rewardEntryVisibility;
        CharSequence completeRewardText;
        String headImg;
        int selectResultVisibility;
        boolean notSelectedAfterApply;
        int notSelectedVisibility;
        String backgroundUrl;
        int notAppliedVisibility;
        // Runs for helper, task or full-rebind bits. When only the helper bit is set, the
        // task-derived locals take the defaults of the inner else branch. Those defaults never
        // reach a view, because the 12-mask view group is skipped.
        if ((dirtyFlags & 13L) != 0L) {
            long taskInfoDirty = dirtyFlags & 12L;
            if (taskInfoDirty != 0L) {
                String taskDesc;
                String taskIntro;
                List<NameListEntity> checkerList;
                int threshold;
                int status;
                // A null task is read as empty: null strings, zero numbers and a zero status. No
                // status check matches, so the status-driven views end up hidden.
                if (taskInfo != null) {
                    taskDesc = taskInfo.getTask_desc();
                    topicInfo = taskInfo.getTopic_info();
                    taskIntro = taskInfo.getTask_info();
                    threshold = taskInfo.getThreshold();
                    subtitle = taskInfo.getSubtitle();
                    name = taskInfo.getName();
                    checkerList = taskInfo.getChecker_list();
                    userTaskInfo = taskInfo.getUser_task_info();
                    status = taskInfo.getStatus();
                    backgroundUrl = taskInfo.getBackground_url();
                } else {
                    taskDesc = null;
                    topicInfo = null;
                    threshold = 0;
                    subtitle = null;
                    status = 0;
                    backgroundUrl = null;
                    taskIntro = null;
                    name = null;
                    checkerList = null;
                    userTaskInfo = null;
                }
                boolean taskDescEmpty = TextUtils.isEmpty(taskDesc);
                hasTopicInfo = topicInfo != null ? 1 : 0;
                boolean taskIntroEmpty = TextUtils.isEmpty(taskIntro);
                hasCheckerList = checkerList != null ? 1 : 0;
                boolean hasUserTaskInfo = userTaskInfo != null;
                boolean statusEquals2 = status == 2;
                statusEquals5 = status == 5;
                boolean statusEquals3 = status == 3;
                boolean statusEquals4 = status == 4;
                // Each of these blocks records which side of a condition was taken by raising one
                // of two derived bits. Later steps read some of them: 8589934592 (topic present)
                // lets the topic name be read, and 8388608 and 4194304 each allow one of the two
                // select-result messages to be built.
                if (taskInfoDirty != 0L) {
                    if (hasTopicInfo != 0) {
                        dirtyFlags |= 8589934592L;
                        dirtyFlags |= 34359738368L;
                    } else {
                        dirtyFlags |= 4294967296L;
                        dirtyFlags |= 17179869184L;
                    }
                }
                if ((dirtyFlags & 12L) != 0L) {
                    if (taskIntroEmpty) {
                        dirtyFlags |= 2147483648L;
                    } else {
                        dirtyFlags |= 1073741824L;
                    }
                }
                if ((dirtyFlags & 12L) != 0L) {
                    if (hasCheckerList != 0) {
                        dirtyFlags |= 33554432L;
                    } else {
                        dirtyFlags |= 16777216L;
                    }
                }
                // A null list counts as size zero, so the count checks below need no separate null
                // test.
                checkerListSize = checkerList != null ? checkerList.size() : 0;
                int taskApplyStatus;
                int grade;
                // Without user task info both statuses are 0. That reads as not selected and not
                // applied, so nothing that needs an application can show.
                if (userTaskInfo != null) {
                    taskSelectStatus = userTaskInfo.getTask_select_status();
                    headImg = userTaskInfo.getHead_img();
                    taskApplyStatus = userTaskInfo.getTask_apply_status();
                    nickName = userTaskInfo.getNick_name();
                    grade = userTaskInfo.getGrade();
                } else {
                    taskSelectStatus = 0;
                    taskApplyStatus = 0;
                    nickName = null;
                    headImg = null;
                    grade = 0;
                }
                boolean hasTaskDesc = !taskDescEmpty;
                // Starts hidden. It becomes visible only at the end of this branch, when the
                // not-selected message applies.
                notSelectedVisibility = View.GONE;
                topicVisibility = hasTopicInfo != 0 ? View.VISIBLE : View.GONE;
                taskIntroVisibility = taskIntroEmpty ? View.GONE : View.VISIBLE;
                boolean statusEquals2Or3 = statusEquals2 | statusEquals3;
                boolean statusEquals4WithUserInfo = statusEquals4 & hasUserTaskInfo;
                boolean statusEquals4Or5 = statusEquals4 | statusEquals5;
                // Example: 12 checkers gives 1 and 1, so the list, its title and the indicators
                // all show. 7 checkers shows the list and title but hides the indicators. An empty
                // or null list hides all three.
                int checkerListNotEmpty = checkerListSize > 0 ? 1 : 0;
                int checkerListOverTen = checkerListSize > 10 ? 1 : 0;
                selected = taskSelectStatus == 1;
                boolean notSelected = taskSelectStatus == 0;
                boolean applyStatusEquals1 = taskApplyStatus == 1;
                boolean notApplied = taskApplyStatus == 0;
                boolean applied = taskApplyStatus != 0;
                // Apply status 2 disables the receive entry labelZ and puts the prefix literal in
                // front of its text. Apply statuses 0 and 1 leave it enabled with no prefix.
                int rewardReceived = taskApplyStatus == 2 ? 1 : 0;
                receiveEnabled = taskApplyStatus != 2;
                // The comparison is strict, so a grade equal to the threshold passes. It matters
                // only at status 2, through gradeTooLow.
                boolean gradeBelowThreshold = threshold > grade;
                if ((dirtyFlags & 70368744177664L) != 0L) {
                    if (selected) {
                        dirtyFlags |= 536870912L;
                    } else {
                        dirtyFlags |= 268435456L;
                    }
                }
                if ((dirtyFlags & 12L) != 0L) {
                    if (notSelected) {
                        dirtyFlags |= 2048L;
                    } else {
                        dirtyFlags |= 1024L;
                    }
                }
                if ((dirtyFlags & 12L) != 0L) {
                    if (rewardReceived != 0) {
                        dirtyFlags |= 2199023255552L;
                    } else {
                        dirtyFlags |= 1099511627776L;
                    }
                }
                // The task description frame shows only at status 4, and only when the description
                // is not empty.
                boolean showTaskDesc = hasTaskDesc & statusEquals4;
                int showCheckerList = hasCheckerList & checkerListNotEmpty;
                int showIndicators = hasCheckerList & checkerListOverTen;
                // At status 4 a selected user makes the bottom button inactive and sets
                // labelYAlpha to 1. Further down, gradeTooLow can force the same inactive state.
                buttonInactive = statusEquals4 & selected;
                Context context;
                int drawableRes;
                // Select status 0 gets the cry drawable as the left icon of labelF. Every other
                // select status gets the smi drawable. Both are loaded with labelF's context.
                if (notSelected) {
                    context = this.labelF.getContext();
                    drawableRes = R.drawable.cry;
                } else {
                    context = this.labelF.getContext();
                    drawableRes = R.drawable.smi;
                }
                selectResultDrawable = AppCompatResources.getDrawable(context, drawableRes);
                // Example: status 4, apply status 1, select status 0, with user info present.
                // showSelectResult and notSelectedAfterApply are true, so labelF shows the
                // not-selected message with its icon. showNotSelected then also reveals labelW.
                // showRewardEntry is true as well, which reveals frameTop.
                boolean notSelectedWithUserInfo = statusEquals4WithUserInfo & notSelected;
                boolean showRewardEntry = statusEquals4Or5 & applyStatusEquals1;
                // Status 3 before applying shows the waiting label labelD.
                boolean waitingAfterSignUp = statusEquals3 & notApplied;
                notSelectedAfterApply = notSelected & applied;
                boolean showSelectResult = statusEquals4 & applied;
                // At status 2 or 3 after applying, contentFrame shows and linearOne hides. In
                // every other case, including a null task, it is the reverse.
                boolean appliedInProgress = statusEquals2Or3 & applied;
                String receivedPrefix = rewardReceived != 0 ? "已" : "";
                gradeTooLow = statusEquals2 & gradeBelowThreshold;
                if ((dirtyFlags & 12L) != 0L) {
                    if (showTaskDesc) {
                        dirtyFlags |= 549755813888L;
                    } else {
                        dirtyFlags |= 274877906944L;
                    }
                }
                if ((dirtyFlags & 12L) != 0L) {
                    if (showCheckerList != 0) {
                        dirtyFlags |= 2097152L;
                    } else {
                        dirtyFlags |= 1048576L;
                    }
                }
                if ((dirtyFlags & 12L) != 0L) {
                    if (showIndicators != 0) {
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 256L;
                    }
                }
                if ((dirtyFlags & 12L) != 0L) {
                    if (buttonInactive) {
                        dirtyFlags |= 32L;
                    } else {
                        dirtyFlags |= 16L;
                    }
                }
                if ((dirtyFlags & 12L) != 0L) {
                    if (showRewardEntry) {
                        dirtyFlags |= 134217728L;
                    } else {
                        dirtyFlags |= 67108864L;
                    }
                }
                if ((dirtyFlags & 12L) != 0L) {
                    if (waitingAfterSignUp) {
                        dirtyFlags |= 32768L;
                    } else {
                        dirtyFlags |= 16384L;
                    }
                }
                if ((dirtyFlags & 12L) != 0L) {
                    if (notSelectedAfterApply) {
                        dirtyFlags |= 8388608L;
                    } else {
                        dirtyFlags |= 4194304L;
                    }
                }
                if ((dirtyFlags & 12L) != 0L) {
                    if (showSelectResult) {
                        dirtyFlags |= 35184372088832L;
                    } else {
                        dirtyFlags |= 17592186044416L;
                    }
                }
                if ((dirtyFlags & 12L) != 0L) {
                    if (appliedInProgress) {
                        dirtyFlags |= 131072L;
                        dirtyFlags |= 524288L;
                    } else {
                        dirtyFlags |= 65536L;
                        dirtyFlags |= 262144L;
                    }
                }
                if ((dirtyFlags & 12L) != 0L) {
                    if (gradeTooLow) {
                        dirtyFlags |= 137438953472L;
                    } else {
                        dirtyFlags |= 68719476736L;
                    }
                }
                // Each flag becomes VISIBLE or GONE here. The views themselves are written only in
                // the 12-mask group near the end.
                taskDescVisibility = showTaskDesc ? View.VISIBLE : View.GONE;
                checkerListVisibility = showCheckerList != 0 ? View.VISIBLE : View.GONE;
                indicatorsVisibility = showIndicators != 0 ? View.VISIBLE : View.GONE;
                if (buttonInactive) {
                    labelYAlpha = 1.0f;
                }
                boolean showNotSelected = notSelectedWithUserInfo & applied;
                rewardEntryVisibility = showRewardEntry ? View.VISIBLE : View.GONE;
                waitingVisibility = waitingAfterSignUp ? View.VISIBLE : View.GONE;
                selectResultVisibility = showSelectResult ? View.VISIBLE : View.GONE;
                notAppliedVisibility = appliedInProgress ? View.GONE : View.VISIBLE;
                appliedVisibility = appliedInProgress ? View.VISIBLE : View.GONE;
                // The text always ends with the same literal. Only apply status 2 adds the prefix.
                receiveRewardText = receivedPrefix + "领取报名奖励";
                if ((dirtyFlags & 12L) != 0L) {
                    if (showNotSelected) {
                        dirtyFlags |= 8796093022208L;
                    } else {
                        dirtyFlags |= 4398046511104L;
                    }
                }
                // Needs status 4, user info, select status 0 and a non-zero apply status. This is
                // the same case in which labelF shows the not-selected message.
                if (showNotSelected) {
                    notSelectedVisibility = View.VISIBLE;
                }
            } else {
                // Only the helper bit is set. These defaults fill the locals but are never
                // written, because the task-driven view group needs bit 4 or 8.
                taskSelectStatus = 0;
                receiveRewardText = null;
                statusEquals5 = false;
                rewardEntryVisibility = 0;
                taskDescVisibility = 0;
                topicInfo = null;
                checkerListVisibility = 0;
                subtitle = null;
                selectResultVisibility = 0;
                backgroundUrl = null;
                checkerListSize = 0;
                nickName = null;
                taskIntroVisibility = 0;
                name = null;
                headImg = null;
                userTaskInfo = null;
                hasTopicInfo = 0;
                hasCheckerList = 0;
                waitingVisibility = 0;
                indicatorsVisibility = 0;
                notSelectedAfterApply = false;
                notSelectedVisibility = 0;
                notAppliedVisibility = 0;
                topicVisibility = 0;
                appliedVisibility = 0;
                gradeTooLow = false;
                buttonInactive = false;
                receiveEnabled = false;
                selected = false;
                selectResultDrawable = null;
            }
            // The helper receives the task even when it is null and supplies the status and button
            // texts.
            String taskStatusText;
            if (activityCallbacks != null) {
                taskStatusText = activityCallbacks.getStrTaskStatus(taskInfo);
                buttonText = activityCallbacks.getBtnStr(taskInfo);
            } else {
                taskStatusText = null;
                buttonText = null;
            }
            int completeRewardExperience;
            int applyRewardExperience;
            int completeRewardScore;
            // With no task every reward number is 0, so the helper formats zeros.
            if (taskInfo != null) {
                completeRewardExperience = taskInfo.getComplete_reward_experience();
                applyRewardExperience = taskInfo.getApply_reward_experience();
                completeRewardScore = taskInfo.getComplete_reward_score();
            } else {
                completeRewardExperience = 0;
                applyRewardExperience = 0;
                completeRewardScore = 0;
            }
            // Rebuilt on every pass through this block, so labelJ is rewritten whenever the helper
            // or the task changes.
            statusText = "当前状态：" + taskStatusText;
            // The apply reward text uses experience only. The complete reward text combines
            // experience and score: for example, 10 experience and 5 score are passed as (10, 5).
            if (activityCallbacks != null) {
                applyRewardText = activityCallbacks.getExpText(applyRewardExperience);
                completeRewardText = activityCallbacks.getRewardText(completeRewardExperience, completeRewardScore);
            } else {
                completeRewardText = null;
                applyRewardText = null;
            }
        } else {
            // Reached when only the presenter bit is set. Every view group below needs bit 1, 4 or
            // 8, so no view is written in that case.
            headImg = null;
            appliedVisibility = 0;
            notAppliedVisibility = 0;
            taskIntroVisibility = 0;
            topicVisibility = 0;
            rewardEntryVisibility = 0;
            taskDescVisibility = 0;
            topicInfo = null;
            checkerListVisibility = 0;
            notSelectedVisibility = 0;
            indicatorsVisibility = 0;
            backgroundUrl = null;
            checkerListSize = 0;
            statusText = null;
            buttonText = null;
            applyRewardText = null;
            completeRewardText = null;
            name = null;
            userTaskInfo = null;
            hasTopicInfo = 0;
            hasCheckerList = 0;
            subtitle = null;
            selectResultVisibility = 0;
            notSelectedAfterApply = false;
            waitingVisibility = 0;
            nickName = null;
            receiveRewardText = null;
            labelYAlpha = 0.0f;
            buttonInactive = false;
            gradeTooLow = false;
            selected = false;
            taskSelectStatus = 0;
            statusEquals5 = false;
            receiveEnabled = false;
            selectResultDrawable = null;
        }
        // The topic name is read only when the topic-present bit 8589934592 was raised, which
        // requires a non-null topic.
        String topicName = (dirtyFlags & 8589934592L) != 0L && topicInfo != null ? topicInfo.getName() : null;
        long taskInfoDirty = dirtyFlags & 12L;
        String checkerTitle;
        // Status 2 with a grade below the threshold also makes the button inactive. Example:
        // threshold 3, grade 1, status 2 gives gradeTooLow true, so labelY is disabled and
        // frameBottom gets the f0f1f2 background.
        if (taskInfoDirty != 0L) {
            int checkerCount = hasCheckerList != 0 ? checkerListSize : 0;
            if (gradeTooLow) {
                buttonInactive = true;
            }
            // 70368744177664 is raised only while the button is still active. That bit is what
            // allows the status-5 check further down to run.
            if (taskInfoDirty != 0L) {
                if (buttonInactive) {
                    dirtyFlags |= 140737488355328L;
                } else {
                    dirtyFlags |= 70368744177664L;
                }
            }
            // The count is 0 for a null list, so the title still shows a number. For example, 12
            // checkers gives the opening literal, 12 and the closing literal.
            String checkerTitlePrefix = "抽检员公示(" + checkerCount;
            checkerTitle = checkerTitlePrefix + "人)";
        } else {
            checkerTitle = null;
            buttonInactive = false;
        }
        boolean selectStatusEquals2;
        String notSelectedText;
        String selectedText;
        if ((dirtyFlags & 281018368L) != 0L) {
            if ((dirtyFlags & 268435456L) != 0L) {
                if (taskInfo != null) {
                    userTaskInfo = taskInfo.getUser_task_info();
                }
                selectStatusEquals2 = (userTaskInfo != null ? userTaskInfo.getTask_select_status() : taskSelectStatus) == 2;
            } else {
                selectStatusEquals2 = false;
            }
            // The messages are built only when one of the two select-result bits is set. Those
            // bits are raised on every pass where the task or full-rebind bit is set.
            long selectResultDirty = dirtyFlags & 12582912L;
            if (selectResultDirty != 0L) {
                // Task type 3 picks the first role literal. Any other type, including 0 for a null
                // task, picks the second. Only the message whose bit was raised is built; the
                // other stays null.
                int type = taskInfo != null ? taskInfo.getType() : 0;
                int factoryType = type == 3 ? 1 : 0;
                if (selectResultDirty != 0L) {
                    if (factoryType != 0) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }
                String roleName;
                if (factoryType != 0) {
                    roleName = "验厂体验官";
                } else {
                    roleName = "神秘买家";
                }
                notSelectedText = (dirtyFlags & 8388608L) != 0L ? "很遗憾，您本次未被抽中为" + roleName : null;
                selectedText = (dirtyFlags & 4194304L) != 0L ? "恭喜你已被抽中为" + roleName : null;
            } else {
                selectedText = null;
                notSelectedText = null;
            }
        } else {
            selectedText = null;
            notSelectedText = null;
            selectStatusEquals2 = false;
        }
        long buttonDirty = dirtyFlags & 12L;
        String topicHint;
        String selectResultText;
        if (buttonDirty != 0L) {
            // When notSelectedAfterApply is false the selected message is used. labelF itself
            // stays hidden unless the task is at status 4 and the user applied.
            selectResultText = notSelectedAfterApply ? notSelectedText : selectedText;
            // Without a topic the quoted part is empty. The topic hint and topic views also hide,
            // through topicVisibility.
            String topicHintPrefix = "前往“" + (hasTopicInfo != 0 ? topicName : "");
            topicHint = topicHintPrefix + "”话题，参与讨论";
        } else {
            topicHint = null;
            selectResultText = null;
        }
        boolean buttonDisabled;
        // At status 5 the button is disabled if the select status is 1 or 2. This check runs only
        // when the button was not already inactive.
        if ((dirtyFlags & 70368744177664L) != 0L) {
            buttonDisabled = statusEquals5 & (selected || selectStatusEquals2);
        } else {
            buttonDisabled = false;
        }
        Drawable buttonBackground;
        boolean buttonEnabled;
        // Either source of inactivity disables the button. labelY stops taking input, and
        // frameBottom switches between the f0f1f2 and 24b5ec backgrounds. The click listener on
        // frameBottom stays attached either way.
        if (buttonDirty != 0L) {
            if (buttonInactive) {
                buttonDisabled = true;
            }
            if (buttonDirty != 0L) {
                if (buttonDisabled) {
                    dirtyFlags |= 8192L;
                    dirtyFlags |= 562949953421312L;
                } else {
                    dirtyFlags |= 4096L;
                    dirtyFlags |= 281474976710656L;
                }
            }
            if (buttonDisabled) {
                buttonBackground = AppCompatResources.getDrawable(this.frameBottom.getContext(), R.drawable.bg_20dp_f0f1f2);
            } else {
                buttonBackground = AppCompatResources.getDrawable(this.frameBottom.getContext(), R.drawable.bg_20dp_24b5ec);
            }
            buttonEnabled = !buttonDisabled;
        } else {
            buttonBackground = null;
            buttonEnabled = false;
        }
        // All task-driven views are written together, and only on a task change or a full rebind.
        // A new helper alone never touches them.
        if ((dirtyFlags & 12L) != 0L) {
            this.contentFrame.setVisibility(appliedVisibility);
            this.frameContainer.setVisibility(taskDescVisibility);
            this.secondWebView.setVisibility(taskIntroVisibility);
            this.frameTop.setVisibility(rewardEntryVisibility);
            ViewBindingAdapter.setBackground(this.frameBottom, buttonBackground);
            this.frameAvatar.setVisibility(topicVisibility);
            this.indicators.setVisibility(indicatorsVisibility);
            TextViewBindingAdapter.setText(this.nameText, checkerTitle);
            this.nameText.setVisibility(checkerListVisibility);
            this.avatarImage.setUrl(headImg);
            this.linearOne.setVisibility(notAppliedVisibility);
            this.ivBanner.setUrl(backgroundUrl);
            TextViewBindingAdapter.setText(this.tvInviteHint, topicHint);
            this.recyclerView.setVisibility(checkerListVisibility);
            this.labelW.setVisibility(notSelectedVisibility);
            this.labelY.setEnabled(buttonEnabled);
            // Passes labelYAlpha (0 or 1) to the stroke helper, so only the status-4 selected case
            // gets 1.
            TextDrawableUtils.setTextStrokeWidth(this.labelY, labelYAlpha);
            this.labelZ.setEnabled(receiveEnabled);
            TextViewBindingAdapter.setText(this.labelZ, receiveRewardText);
            this.labelA.setVisibility(topicVisibility);
            TextViewBindingAdapter.setText(this.labelC, nickName);
            this.labelD.setVisibility(waitingVisibility);
            TextViewBindingAdapter.setText(this.labelF, selectResultText);
            this.labelF.setVisibility(selectResultVisibility);
            TextDrawableUtils.setTextDrawableLeft(this.labelF, selectResultDrawable);
            this.labelG.setVisibility(taskIntroVisibility);
            TextViewBindingAdapter.setText(this.labelH, subtitle);
            TextViewBindingAdapter.setText(this.labelI, name);
        }
        // Listeners are attached only on a full rebind. The proxies are final and never replaced,
        // so setters never need to re-attach them.
        if ((dirtyFlags & 8L) != 0L) {
            this.frameTop.setOnClickListener(this.rewardClickListener);
            this.frameBottom.setOnClickListener(this.detailClickListener);
            this.frameAvatar.setOnClickListener(this.signClickListener);
            this.labelZ.setOnClickListener(this.applyClickListener);
        }
        // Texts from the helper refresh on a helper, task or full-rebind bit. Without a helper the
        // reward and button texts are set to null.
        if ((dirtyFlags & 13L) != 0L) {
            TextViewBindingAdapter.setText(this.tvReward, completeRewardText);
            TextViewBindingAdapter.setText(this.tvRewardApply, applyRewardText);
            TextViewBindingAdapter.setText(this.labelY, buttonText);
            TextViewBindingAdapter.setText(this.labelJ, statusText);
        }
    }

    // Every click source is forwarded to the presenter
    @Override
    public final void onViewClick(int sourceId, View view) {
        // All four ids behave the same way. The presenter is read at click time, a click is
        // dropped while it is null, and the presenter receives the clicked view rather than the
        // source id.
        switch (sourceId) {
            // Id 1 comes from the proxy set on frameAvatar.
            case 1 : {
                boolean presenterJavaLangObjectNull = false;
                ViewClickListener presenter = this.presenter;
                if (presenter != null) {
                    presenterJavaLangObjectNull = true;
                }
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(view);
                }
                break;
            }
            // Id 2 comes from the proxy set on frameTop.
            case 2: {
                boolean presenterJavaLangObjectNull = false;
                ViewClickListener presenter = this.presenter;
                if (presenter != null) {
                    presenterJavaLangObjectNull = true;
                }
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(view);
                }
                break;
            }
            // Id 3 comes from the proxy set on frameBottom.
            case 3: {
                boolean presenterJavaLangObjectNull = false;
                ViewClickListener presenter = this.presenter;
                if (presenter != null) {
                    presenterJavaLangObjectNull = true;
                }
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(view);
                }
                break;
            }
            // Id 4 comes from the proxy set on labelZ. Because the proxy stays attached, labelZ
            // forwards clicks only while the view is enabled, that is, while the apply status is
            // not 2.
            case 4: {
                boolean presenterJavaLangObjectNull = false;
                ViewClickListener presenter = this.presenter;
                if (presenter != null) {
                    presenterJavaLangObjectNull = true;
                }
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(view);
                }
                break;
            }
        }
    }
}
