/*
 * Shows a feedback form where the user picks one question type, writes text, attaches up to three
 * photos and submits them. Question types come from MineRetrofitHelper.loadFeedTypes, or from a
 * local list of five names when that call fails, and each one is drawn as a chip in flexQuestion.
 * Photos sit in a three-column grid whose last slot can be a placeholder entry with path
 * "R.drawable.ic_add_photo_3" that opens the picker. Picked photos come back through
 * onActivityResult and are inserted before that placeholder. On submit, any photos are uploaded
 * first and their URLs are joined into the request that submitFeedback sends. Every click goes
 * through an AntiShakeClickListener subclass, so it passes through AntiShakeAspect.
 */
package com.galtetra.contentcontroller.setting.feedback

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.galtetra.aop.antishake.AntiShakeAspect
import com.galtetra.app.R
import com.galtetra.app.databinding.QuestionFormBaseBinding
import com.galtetra.contententity.Request.FeedBackAddReqModel
import com.galtetra.daddylabbaselibrary.base.BaseActivity
import com.galtetra.daddylabbaselibrary.base.Constants
import com.galtetra.daddylabbaselibrary.entity.MediaEntity
import com.galtetra.daddylabbaselibrary.http.Callback
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy
import com.galtetra.daddylabbaselibrary.utils.AppUtils
import com.galtetra.daddylabbaselibrary.utils.CameraHelper
import com.galtetra.daddylabbaselibrary.utils.PhotoViewHelper
import com.galtetra.daddylabbaselibrary.utils.ToastUtils
import com.galtetra.daddylabbaselibrary.view.GridSpacingItemDecoration
import com.galtetra.dialog.DialogUtils
import com.galtetra.dialog.ImageUploader
import com.galtetra.httphelper.MineRetrofitHelper
import com.galtetra.mall.entity.ProductCommentImageEntity
import com.galtetra.daddylabbaselibrary.entity.ImageEntity
import com.galtetra.ugcentity.FeedTypeEntity
import com.galtetra.ugcview.ugcadapter.FeedBackAdapter
import com.luck.picture.lib.PictureSelector
import java.io.File
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.reflect.Factory

/**
 * 问题反馈界面
 */
class FeedBackActivity : BaseActivity<QuestionFormBaseBinding>() {
    private val title = "意见反馈"
    override fun isDataBinding(): Boolean {
        return true
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_feedback
    }

    /**
     * Created once by createImageAdapter during setupViews. onActivityResult, the delete dialog
     * and jumpToViewPhoto all dereference it with !!, so they depend on setupViews having run
     * first.
     */
    var mAdapter: FeedBackAdapter? = null
    /**
     * Either replaced by the server list or filled with the local fallback. It is the single
     * source for drawing the chips and for clearing the other selections.
     */
    private var questionTypes: MutableList<FeedTypeEntity> = mutableListOf()
    /**
     * Stays null until a chip is clicked. The submit handler refuses to send while it is null,
     * which is what lets submitFeedback use !! on it.
     */
    private var selectedType: FeedTypeEntity? = null
    /**
     * Fallback names used only when loading the types fails or returns null. They get ids 1 to 5
     * in this order.
     */
    private val questionTypeNames = listOf(
        "功能异常",
        "产品建议",
        "订单问题",
        "资询求助",
        "其他"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
    }

    // 加载问题类型数据
    private fun setupViews() {
        MineRetrofitHelper.loadFeedTypes(this, object : Callback<MutableList<FeedTypeEntity>> {
            override fun callBack(b: Boolean, list: MutableList<FeedTypeEntity>?) {
                // A null list counts as a failure even when b is true.
                if (b && list != null) {
                    questionTypes = list
                } else {
                    // Because of the pre-increment ++id, the first fallback entry gets id 1, not
                    // 0.
                    var id = 0
                    questionTypeNames.forEach { name ->
                        questionTypes.add(FeedTypeEntity(name, ++id))
                    }
                }
                // Chips are only built once the types are known, so the type area stays empty
                // until this callback runs.
                questionTypes.forEach { entity ->
                    addQuestionTypeView(entity)
                }
            }
        })

        // 常见问题跳转
        DB.usualQuestionsLayout.setOnClickListener(ContactClickListener {
            UgcRouterProxy.goWebViewByTag(Constants.autoActivityUrl)
        })

        // 图片列表
        DB.photoRecycler.layoutManager = GridLayoutManager(this, 3)
        DB.photoRecycler.addItemDecoration(GridSpacingItemDecoration(this))
        val list: MutableList<MediaEntity> = mutableListOf()
        // The placeholder is the only item at start. Its path string, compared in several places,
        // is how the add slot is told apart from real photos.
        list.add(MediaEntity("R.drawable.ic_add_photo_3"))
        DB.photoRecycler.adapter = createImageAdapter(list)
        // 提交反馈信息
        DB.submitButton.setOnClickListener(SubmitClickListener {
            if (selectedType == null) {
                ToastUtils.showLong("请选择问题类型")
                return@SubmitClickListener
            }
            if (TextUtils.isEmpty(DB.editContent.text.toString().trim())) {
                ToastUtils.showLong("请输入反馈内容")
                return@SubmitClickListener
            }
            // A size above 1 means at least one real photo besides the placeholder. With no
            // photos, the feedback is sent with an empty image string.
            if (list.size > 1) {
                val files = mutableListOf<File>()
                for (entity in list) {
                    // Skips the placeholder so that only real file paths are uploaded.
                    if ("R.drawable.ic_add_photo_3" != entity.path) {
                        files.add(File(entity.path))
                    }
                }
                val uploader = ImageUploader.newUploader()
                uploader.uploadFilesWithDialog(
                    this@FeedBackActivity,
                    files.toTypedArray(),
                    null,
                    "正在上传..."
                ) { b, o ->
                    if (!b || o !is List<*>) {
                        ToastUtils.showShort("图片上传失败")
                        return@uploadFilesWithDialog
                    }
                    val imageEntities = o as List<ImageEntity>
                    val commentImages = mutableListOf<ProductCommentImageEntity.ImageWrapper.CommentImage>()
                    var images = ""
                    for (index in imageEntities.indices) {
                        val commentImage = ProductCommentImageEntity.ImageWrapper.CommentImage().apply {
                            thumbnail = imageEntities[index].filename
                            url = imageEntities[index].url
                        }
                        commentImages.add(commentImage)
                        images += commentImage.url + ","
                    }
                    // Drops the trailing comma. For example, URLs a and b build "a,b," and this
                    // leaves "a,b".
                    images = images.substring(0, images.length - 1)
                    submitFeedback(images)
                }
            } else {
                submitFeedback("")
            }
        })

        DB.editContent.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Shows the current length against 300, for example "42/300". The counter itself
                // does not cap the input.
                DB.textCount.text="${s.length}/300"
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 101 that came back OK with data are handled. Anything else
        // is ignored.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            val selectedMedias = PictureSelector.obtainMultipleResult(data)
            if (selectedMedias.size > 0) {
                // This is the placeholder's index before any removal. For [p1, add] with two
                // picks, 2+2>3 removes the placeholder, and inserting at 1 gives [p1, s1, s2]. For
                // [add] with two picks, nothing is removed and inserting at 0 gives [s1, s2, add].
                val size = mAdapter!!.data.size - 1
                // The placeholder is dropped once the photos would fill all three slots, so a full
                // grid has no add slot.
                if (mAdapter!!.data.size + selectedMedias.size > 3) {
                    mAdapter!!.data.removeAt(mAdapter!!.data.size - 1)
                }
                val list: MutableList<MediaEntity> = ArrayList()
                for (i in selectedMedias.indices) {
                    list.add(
                        MediaEntity(
                            selectedMedias[i].realPath
                        )
                    )
                }
                mAdapter!!.data.addAll(size, list)
                mAdapter!!.notifyDataSetChanged()
            }
        }
    }

    private fun createImageAdapter(list: List<MediaEntity>): FeedBackAdapter {
        if (mAdapter == null) {
            mAdapter = FeedBackAdapter(R.layout.item_feed_back_img, list)
            mAdapter!!.setOnItemChildClickListener { quickAdapter, view, position ->
                when (view.id) {
                    R.id.roundimage -> {
                        // Tapping the placeholder opens the camera or picker instead of the photo
                        // viewer.
                        if ("R.drawable.ic_add_photo_3" == (mAdapter!!.data[position] as MediaEntity).path){
                            if (mAdapter!!.data.size - 1 >= 0) {
                                CameraHelper.getInstance().openCameraMax(
                                    this@FeedBackActivity,
                                    3 - (mAdapter!!.data.size - 1)
                                )
                                return@setOnItemChildClickListener
                            }
                        }
                        jumpToViewPhoto(position)
                    }
                    // Deletion happens only after the user confirms in the dialog.
                    R.id.roundimage_delete -> DialogUtils.showSimpleConfirm(
                            this@FeedBackActivity, "确定要删除这张图片吗？",
                            object : DialogUtils.ConfirmListener {
                                override fun onConfirmClick() {
                                    // A grid of three items whose slot 2 is not the placeholder is
                                    // full. In that case the placeholder is appended before the
                                    // removal so the add slot comes back. Appending at the end
                                    // leaves position pointing at the same photo.
                                    if (quickAdapter.itemCount == 3 && !mAdapter!!.isAddHoldImg(2)) {
                                        mAdapter!!.data.add(MediaEntity("R.drawable.ic_add_photo_3"))
                                    }
                                    quickAdapter.data.removeAt(position)
                                    quickAdapter.notifyDataSetChanged()
                                }
                            })
                }
            }
        }
        return mAdapter!!
    }

    // 提交反馈信息
    private fun submitFeedback(string: String) {
        // The content is trimmed here, as in the emptiness check before submitting.
        val content = DB.editContent.text.toString().trim()
        val iphone = DB.editWxNum.text.toString().trim()
        // Sends the trimmed content, the editWxNum text, the comma-joined image URLs (or an empty
        // string) and the selected type's name and id.
        val req = FeedBackAddReqModel(content, iphone, string, selectedType!!.name, selectedType!!.id)
        MineRetrofitHelper.submitFeedback(this@FeedBackActivity, req, object : Callback<String> {
            override fun callBack(b: Boolean, msg: String?) {
                // On success the screen closes. On failure it stays open and shows the message
                // from the callback.
                if (b) {
                    ToastUtils.showLong("添加用户反馈成功")
                    this@FeedBackActivity.finish()
                } else {
                    ToastUtils.showShort(msg)
                }
            }
        })
    }

    private fun jumpToViewPhoto(position: Int) {
        val sb = StringBuilder()
        for (i in mAdapter!!.data.indices) {
            // The count is 2 when the last entry is the placeholder, so that the placeholder is
            // left out. [p1, p2, add] gives "p1,p2" and [p1, p2, p3] gives "p1,p2,p3".
            val count = if ("R.drawable.ic_add_photo_3" == mAdapter!!.data[mAdapter!!.data.size - 1].path) {
                2
            } else {
                1
            }
            if (i < mAdapter!!.data.size - count) {
                sb.append(mAdapter!!.data[i].path).append(",")
            }
            if (i == mAdapter!!.data.size - count) {
                sb.append(mAdapter!!.data[i].path)
            }
        }
        AppUtils.hideSoftInput(this, DB.editContent)
        // Splitting the joined paths gives one entry per real photo. The tapped position is passed
        // as the starting index.
        val strings = sb.toString().split(",").toTypedArray()
        PhotoViewHelper.showPhotosInGroup(strings, DB.photoRecycler, position, this, false, false)
    }

    /**
     * 添加子布局
     *
     * @param entity 子布局模型
     */
    private fun addQuestionTypeView(entity: FeedTypeEntity) {
        // 动态添加子布局
        val view = LayoutInflater.from(this)
            .inflate(R.layout.item_feedback_question_type, null)
        val textView = view.findViewById<TextView>(R.id.tv_question_type)!!
        textView.text = entity.name
        // The entity is stored as the view's tag.
        view.tag = entity
        // 判断选中状态
        if (entity.checked) {
            textView.setBackgroundResource(R.drawable.bg_15c690_2dp_stroke)
            textView.setTextColor(Color.parseColor("#15C690"))
        } else {
            textView.setBackgroundResource(R.drawable.bg_ff4a4a4a_2dp_stroke)
            textView.setTextColor(Color.parseColor("#ff4a4a4a"))
        }
        // 选中当前问题类型，取消其他类型的选中
        view.setOnClickListener(QuestionTypeClickListener {
            // At most one type stays checked because every other entity is cleared. The views are
            // then redrawn from the updated flags.
            entity.checked = true
            selectedType = entity
            for (e in questionTypes) {
                if (e != entity) {
                    e.checked = false
                }
            }
            refreshQuestionTypeViews()
        })
        DB.flexQuestion.addView(view)
    }

    private fun refreshQuestionTypeViews() {
        // Clearing first keeps the chips from being added twice. Each rebuilt chip gets a fresh
        // listener bound to its entity.
        DB.flexQuestion.removeAllViews()
        questionTypes.forEach { entity ->
            addQuestionTypeView(entity)
        }
    }

    /**
     * The screen's click listeners, woven with the anti-shake aspect: a click goes to
     * AntiShakeAspect.aroundClick, which runs the listener's body through its closure
     * (FeedBackAspectCallA/B/C) unless it comes too soon after the last one.
     */
    abstract class AntiShakeClickListener(val body: (View) -> Unit) : View.OnClickListener {
        /**
         * Each subclass supplies its own closure class, so all three listeners share the onClick
         * below.
         */
        abstract fun closure(state: Array<Any>): AroundClosure

        override fun onClick(v: View) {
            val joinPoint = Factory.makeJP(ON_CLICK, this, this, v)
            // The state array holds the listener, the view and the join point, and the closure is
            // handed to aroundClick along with its flag value.
            AntiShakeAspect.aspectOf().aroundClick(closure(arrayOf(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
        }

        companion object {
            /**
             * Built once for the class and shared by all three listener types. It describes
             * View.OnClickListener.onClick(View v) returning void.
             */
            private val ON_CLICK: JoinPoint.StaticPart = Factory("FeedBackActivity.kt", AntiShakeClickListener::class.java).let {
                it.makeSJP("method-execution", it.makeMethodSig("1", "onClick",
                        "android.view.View\$OnClickListener", "android.view.View", "v", "", "void"), 0)
            }
        }
    }

    class QuestionTypeClickListener(body: (View) -> Unit) : AntiShakeClickListener(body) {
        override fun closure(state: Array<Any>): AroundClosure = FeedBackAspectCallA(state)

        companion object {
            // Runs the stored body with the clicked view. The join point argument is not used
            // here.
            fun selectQuestionType(target: QuestionTypeClickListener, view: View, join: JoinPoint) = target.body(view)
        }
    }

    class ContactClickListener(body: (View) -> Unit) : AntiShakeClickListener(body) {
        override fun closure(state: Array<Any>): AroundClosure = FeedBackAspectCallB(state)

        companion object {
            // Calls the body with the view and ignores the join point, in the same way as the
            // other listeners.
            fun trackContactClick(target: ContactClickListener, view: View, join: JoinPoint) = target.body(view)
        }
    }

    class SubmitClickListener(body: (View) -> Unit) : AntiShakeClickListener(body) {
        override fun closure(state: Array<Any>): AroundClosure = FeedBackAspectCallC(state)

        companion object {
            // Calls the submit body with the view. The join point argument is not read.
            fun handleSubmitClick(target: SubmitClickListener, view: View, join: JoinPoint) = target.body(view)
        }
    }
}
