/*
 * Collects a report (a reason, a typed description and up to three photos) in a full-screen bottom
 * dialog and submits it. Photos live in a grid adapter whose data always ends with the
 * "R.drawable.ic_add_photo_3" add tile until three real photos fill it. The gallery result is
 * handled in onActivityResult, and deleting a photo restores the add tile before the item is
 * removed. On submit, any chosen photos are uploaded first; their comma-joined URLs then go to
 * addReportInfo, which sends the request through LoginRepository. A successful report, or a tap on
 * the title, posts RefreshReportDismissEvent and closes the dialog.
 */
package com.galtetra.daddylabbaselibrary.utils.report

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtetra.daddylabbaselibrary.R
import com.galtetra.daddylabbaselibrary.binding.ReportBinding
import com.galtetra.daddylabbaselibrary.entity.ImageEntity
import com.galtetra.daddylabbaselibrary.entity.MediaEntity
import com.galtetra.daddylabbaselibrary.entity.ReportAddReqModel
import com.galtetra.daddylabbaselibrary.entity.ReportContent
import com.galtetra.daddylabbaselibrary.entity.ShareEntity
import com.galtetra.daddylabbaselibrary.event.RxBusBaseEvent
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus
import com.galtetra.daddylabbaselibrary.fragment.BaseDialogFragment
import com.galtetra.daddylabbaselibrary.http.Callback
import com.galtetra.daddylabbaselibrary.login.LoginRepository
import com.galtetra.daddylabbaselibrary.utils.CameraHelper
import com.galtetra.daddylabbaselibrary.utils.DialogHelper
import com.galtetra.daddylabbaselibrary.utils.ImageUploader
import com.galtetra.daddylabbaselibrary.utils.AppUtils
import com.galtetra.daddylabbaselibrary.utils.PhotoViewHelper
import com.galtetra.daddylabbaselibrary.utils.ToastUtils
import com.galtetra.daddylabbaselibrary.view.GridSpacingItemDecoration
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

@Suppress("unused")
class ReportDetailDialog : BaseDialogFragment() {

    /**
     * Its content is shown as the reason text, and its id is sent with the report; it must be set
     * before submit, because addReportInfo dereferences it with !!.
     */
    private var reportReason: ReportContent? = null
    /**
     * Supplies the reported item's id, parsed as an Int, and its sourceType; it must be set before
     * submit.
     */
    private var reportContent: ShareEntity? = null
    private var mBinding: ReportBinding? = null
    private var mAdapter: MediaGridAdapter? = null
    /**
     * Holds this fragment so the listeners can pass it as the gallery's host and as the photo
     * viewer's context.
     */
    private var mReportDetailDialog: ReportDetailDialog? = null

    companion object {
        /**
         * Returns a bare instance; chain setReportReason and setReportContent on it before showing
         * it.
         */
        fun newDialog(): ReportDetailDialog {
            val dialog = ReportDetailDialog()
            return dialog
        }
    }

    /**
     * Returns this so the setters can be chained after newDialog.
     */
    fun setReportReason(reportReason: ReportContent?): ReportDetailDialog {
        this.reportReason = reportReason
        return this
    }

    fun setReportContent(reportContent: ShareEntity?): ReportDetailDialog {
        this.reportContent = reportContent
        return this
    }


    /**
     * Builds a window that fills the screen, sits at the bottom, slides in with the bottom
     * animation, pans for the keyboard and does not dim what lies behind it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(activity!!, R.style.super_dialog).apply {
            val window = window!!
            setContentView(LayoutInflater.from(activity).inflate(R.layout.dialog_report_detail, null))
            window.setWindowAnimations(R.style.super_dialog_from_bottom_anim)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            window.setGravity(Gravity.BOTTOM)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window.decorView.setPadding(0, 0, 0, 0)
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)       //取消屏幕变暗效果
            // Back dismisses with state loss allowed, so closing works even after state is saved;
            // every other key falls through.
            setOnKeyListener { _: DialogInterface?, keyCode: Int, _: KeyEvent? ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissAllowingStateLoss()
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_report_detail, container, false)
        return mBinding?.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stores the self-reference that getAdapter's click handling relies on.
        mReportDetailDialog = this

        mBinding?.reasonText?.text = reportReason?.content

        mBinding?.closeImage?.setOnClickListener(DismissClickListener(this))

        //关闭，刷新
        mBinding?.titleView?.setOnClickListener(RefreshDismissClickListener(this))

        // The grid has three columns, matching the three-photo limit used everywhere below.
        mBinding?.photoList?.layoutManager = GridLayoutManager(activity, 3)
        mBinding?.photoList?.addItemDecoration(GridSpacingItemDecoration(activity))

        val imgList: MutableList<MediaEntity> = ArrayList()
        // Seeds the list with only the add tile, so a fresh dialog shows a single "add photo"
        // cell.
        imgList.add(MediaEntity("R.drawable.ic_add_photo_3"))

        mBinding?.photoList?.adapter = getAdapter(imgList)

        mBinding?.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the live character count against 200, e.g. 12 typed characters display
                // "12/200".
                mBinding?.contentCountText?.text = "${s!!.length}/200"
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // The listener keeps this same imgList, which is also handed to getAdapter above.
        mBinding?.submitText?.setOnClickListener(SubmitClickListener(this, imgList))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 101 with RESULT_OK and non-null data is treated as a gallery result.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            //图片、视频、音频选择结果回调
            val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
            if (selectList.isNotEmpty()) {
                // The insert position is the add tile's slot, so new photos land before it.
                val index = mAdapter!!.data.size - 1
                // The add tile is dropped once the total would pass three, e.g. [A, add] plus 2
                // picks gives 4, so the result is [A, B, C].
                if (mAdapter!!.data.size + selectList.size > 3) {
                    mAdapter!!.data.removeAt(mAdapter!!.data.size - 1)
                }
                val newImgList: MutableList<MediaEntity> = ArrayList()
                for (i in selectList.indices) {
                    val localMedia = selectList[i]
                    newImgList.add(MediaEntity(localMedia.realPath))
                }
                // With [add] plus 1 pick, index is 0 and nothing is removed, giving [B, add].
                mAdapter!!.data.addAll(index, newImgList)

                mAdapter!!.notifyDataSetChanged()

                refreshImgNum()
            }
        }
    }

    fun getAdapter(imgList: List<MediaEntity>): MediaGridAdapter {
        if (mAdapter == null) {
            mAdapter = MediaGridAdapter(R.layout.item_report_back_img, imgList)

            mAdapter!!.setOnItemChildClickListener(object : OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    when (view.id) {
                        R.id.roundimage -> {
                            //如果点击了添加图片按钮，跳转选择图片
                            if (("R.drawable.ic_add_photo_3" == mAdapter!!.data[position].path) && mAdapter!!.data.size - 1 >= 0) {
                                CameraHelper.getInstance()
                                        .openGalleryFragment(mReportDetailDialog, 3 - (mAdapter!!.data.size - 1), false)
                            } else {
                                jumpToViewPhoto(position) //跳转预览
                            }
                        }

                        R.id.roundimage_delete -> {
                            //删除图片
                            DialogHelper.showConfirmDialog(activity, "确定要删除这张图片吗？", object : DialogHelper.OnConfirmListener {
                                override fun onConfirmClick() {
                                    // A full grid of three photos has no add tile, so one is
                                    // appended first; e.g. deleting B from [A, B, C] goes through
                                    // [A, B, C, add] to [A, C, add].
                                    if (adapter.itemCount == 3 && !mAdapter!!.isAddItem(2)) {
                                        mAdapter!!.data.add(MediaEntity("R.drawable.ic_add_photo_3"))
                                    }
                                    // Removal by position happens after the append, so the
                                    // position still points at the tapped photo.
                                    adapter.data.removeAt(position)
                                    adapter.notifyDataSetChanged()
                                    refreshImgNum()
                                }
                            })
                        }
                    }
                }
            })
        }
        return mAdapter as MediaGridAdapter
    }

    /**
     * 提交举报信息
     *
     * @param imgUrls 上传后图片的url
     */
    private fun addReportInfo(imgUrls: String) {
        val content = mBinding?.editText?.text

        // The description is trimmed; the id is parsed with Integer.parseInt, which throws on a
        // non-numeric id.
        val addReportReqModel = ReportAddReqModel(imgUrls, content.toString().trim(),
                Integer.parseInt(reportContent!!.id), reportContent!!.sourceType, reportReason!!.id)
        LoginRepository.addReport(context, addReportReqModel, object : Callback<String> {
            override fun callBack(boolean: Boolean, `object`: String?) {
                // Success needs both a true flag and a non-null body; anything else shows the
                // failure toast and leaves the dialog open.
                if (boolean && `object` != null) {
                    ToastUtils.showLong("举报成功")
                    Rx2Bus.getInstance().post(RxBusBaseEvent.RefreshReportDismissEvent())
                    dismiss()
                } else {
                    ToastUtils.showLong("举报失败")
                }
            }
        })
    }

    /**
     * 预览照片
     */
    private fun jumpToViewPhoto(position: Int) {
        val photoBrowserImgListStr = StringBuilder()

        var str: String
        for (i in 0 until mAdapter!!.data.size) {
            // 末尾是添加按钮时不计入预览
            val offset = if ("R.drawable.ic_add_photo_3" == (mAdapter!!.data[mAdapter!!.data.size - 1]).path) 2 else 1
            if (i < mAdapter!!.data.size - offset) {
                str = mAdapter!!.data[i].path + ","
                photoBrowserImgListStr.append(str)
            }
            // The last photo is appended without a comma, e.g. [A, B, add] yields "A,B".
            if (i == mAdapter!!.data.size - offset) {
                str = mAdapter!!.data[i].path
                photoBrowserImgListStr.append(str)
            }
        }

        AppUtils.hideSoftInput(activity!!, mBinding?.editText)
        // Splitting rebuilds the path array, and position indexes into it unchanged, since the add
        // tile is always last.
        val photoBrowserImgList = photoBrowserImgListStr.toString().split(",").toTypedArray()
        PhotoViewHelper.launchPhotoViewerWithFlag(photoBrowserImgList, mReportDetailDialog?.context, position, false)
    }

    private fun refreshImgNum() {
        // Three entries with no add tile means three photos; otherwise the add tile is subtracted,
        // e.g. [A, add] shows "1/3".
        if (mAdapter!!.data.size == 3 && !mAdapter!!.isAddItem(2)) {
            mBinding?.imageCountText?.text = "3/3"
        } else {
            mBinding?.imageCountText?.text = "${(mAdapter!!.data.size - 1)}/3"
        }
    }

    class DismissClickListener(private val dialog: ReportDetailDialog) : View.OnClickListener {

        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }

    /**
     * Unlike DismissClickListener, this also posts the refresh event before closing.
     */
    class RefreshDismissClickListener(private val dialog: ReportDetailDialog) : View.OnClickListener {

        override fun onClick(v: View?) {
            Rx2Bus.getInstance().post(RxBusBaseEvent.RefreshReportDismissEvent())
            dialog.dismiss()
        }
    }

    class SubmitClickListener(private val dialog: ReportDetailDialog, private val imgList: List<MediaEntity>) : View.OnClickListener {

        override fun onClick(v: View?) {
            val content = dialog.mBinding?.editText?.text

            if (TextUtils.isEmpty(content.toString())) {
                ToastUtils.showLong("请填写举报内容")
                return
            }

            // More than one entry is taken to mean the list holds at least one photo besides the
            // add tile; otherwise the report is sent with an empty URL string.
            if (imgList.size > 1) {
                val uploadImageFiles: MutableList<File> = ArrayList()
                for (mediaEntity in imgList) {
                    // The add tile's path is not a file, so it is skipped when building the upload
                    // list.
                    if ("R.drawable.ic_add_photo_3" != mediaEntity.path) {
                        uploadImageFiles.add(File(mediaEntity.path))
                    }
                }

                ImageUploader.create().upload(dialog.context, uploadImageFiles
                        .toTypedArray<File>(), null, "正在上传...", UploadCallback(this))
            } else {
                dialog.addReportInfo("")
            }

        }

        class UploadCallback(private val outer: SubmitClickListener) : Callback<List<ImageEntity>> {
            override fun callBack(success: Boolean, result: List<ImageEntity>) {
                // A failed or empty upload stops here, which also keeps the trailing-comma trim
                // below from running on an empty string.
                if (!success || result.isEmpty()) {
                    ToastUtils.showLong("举报失败")
                    return
                }
                val listImageEntity: MutableList<ImageEntity> = ArrayList()
                var imgUrls = ""
                for (i in result.indices) {
                    val imageEntity = ImageEntity()
                    imageEntity.filename = result[i].filename
                    imageEntity.url = result[i].url
                    listImageEntity.add(imageEntity)
                    imgUrls = imgUrls + imageEntity.url + ","
                }
                // Strips the final comma, e.g. "u1,u2," becomes "u1,u2".
                imgUrls = imgUrls.substring(0, imgUrls.length - 1)
                outer.dialog.addReportInfo(imgUrls)

            }
        }
    }
}
