/*
 * Shows a user's emoji groups in a list, ending with a row for adding a new group, and lets the
 * user add or delete groups. Each add or delete sends a TEmojiGroupUpdateRequest. When one
 * succeeds, a fresh TEmojiPullRequest reloads the whole list rather than editing rows locally. The
 * adapter always appends an empty TbEmojiGroup as a placeholder, and the last position renders as
 * the add row. The latest request of each kind is kept in a field, so it can be cancelled before a
 * replacement starts and again in onDestroy.
 */
package jd.dd.waiter.v3.chatting.emoji

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jd.sdk.imui.group.settings.widget.LoadingDialog
import com.jd.sdk.libbase.dialog.DialogClickListener2
import com.jd.sdk.libbase.dialog.IMDialog
import jd.dd.database.framework.dbtable.TbEmojiGroup
import jd.dd.emoji.TEmojiGroupUpdateRequest
import jd.dd.emoji.TEmojiPullRequest
import jd.dd.utils.security.Md5EncryptUtil
import jd.dd.waiter.R
import jd.dd.waiter.ui.base.AbstractActivity
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v3.dialog.DialogTools
import jd.dd.waiter.v3.utils.ToastUI

/**
 * 表情分组管理页面
 */
class EmojiGroupManageActivity : AbstractActivity() {

    //<editor-fold desc="变量">
    private var myPin: String? = null
    /**
     * Created in onCreate; requestList's callback goes through adapter?, so a result arriving
     * before then would be dropped.
     */
    private var adapter: Adapter? = null

    /**
     * Each field holds only the most recently started request of its kind, which is the one
     * cancelled later.
     */
    private var requestList: TEmojiPullRequest? = null
    private var requestDel: TEmojiGroupUpdateRequest? = null
    private var requestAdd: TEmojiGroupUpdateRequest? = null
    //</editor-fold>

    //<editor-fold desc="界面处理">
    /**
     * 添加分组
     */
    private fun doAdd(name: String?){
        // Cancels any pending add before building a new one.
        requestAdd?.cancel()
        val model = TbEmojiGroup().also {
            it.name = name
            it.desc = "zh_CN"
            // The caller passes a trimmed, non-empty name, so the hash is always computed from
            // real text.
            it.md5 = Md5EncryptUtil.md5(name)
        }
        requestAdd = TEmojiGroupUpdateRequest("addGroup", myPin, model).also {
            it.setOnEventListener {
                // Reads the field rather than the listener's own request, so it reflects whichever
                // add was started last.
                if(requestAdd?.isSucceed == true){
                    requestList()
                }else{
                    // Falls back to a fixed message when the server gives no text.
                    requestAdd?.result?.msg.also {
                        ToastUI.showToast(if(TextUtils.isEmpty(it)) "添加失败" else it)
                    }
                }
            }
        }
        requestAdd?.execute()
    }

    /**
     * 删除分组
     */
    private fun doDel(model: TbEmojiGroup){
        LoadingDialog.show(this, true, 5000L)
        requestDel = TEmojiGroupUpdateRequest("delGroup", myPin, model).also { req ->
            req.setOnEventListener {
                // Dismisses the loading dialog on both outcomes before branching.
                LoadingDialog.dismiss()
                if(req.isSucceed == true){
                    requestList()
                }else{
                    req.result?.msg.also {
                        ToastUI.showToast(if(TextUtils.isEmpty(it)) "删除失败" else it)
                    }
                }
            }
        }
        requestDel?.execute()
    }

    /**
     * 显示添加分组对话框
     */
    private fun showAddDialog(){
        DialogTools.showInput(this, "添加表情分组", "请输入分组名称", 10, addEvent)
    }

    /**
     * 添加分组
     */
    private val addEvent = object : DialogClickListener2 {
        override fun onClick(dialog: IMDialog): Boolean {
            try {
                // Trimming means a whitespace-only name counts as empty.
                val inputText = dialog.getInputText().toString().trim()

                if(TextUtils.isEmpty(inputText)){
                    ToastUI.showToast("分组名称不能为空！")
                    // Returns false for an empty name and true once the add has been started.
                    return false
                }

                // 发起请求
                doAdd(inputText)
            } catch (e: Exception) {
            }
            return true
        }
    }

    /**
     * 请求列表
     */
    private fun requestList(){
        // Cancels any earlier pull before issuing a new one.
        requestList?.cancel()

        requestList = TEmojiPullRequest(myPin).also {
            it.setOnEventListener {
                val result = requestList?.result
                // A null result still goes to setData, which then holds only the add placeholder.
                adapter?.setData(result)
            }
        }
        requestList?.execute()
    }
    //</editor-fold>

    //<editor-fold desc="生命周期">
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dd_activity_emoji_group_manage)

        intent?.also {
            // A missing extra leaves myPin null, and that null is passed to all three request
            // types.
            myPin = it.getStringExtra("key_mypin")
        }

        // 返回
        findViewById<View>(R.id.title_left_view).also {
            it.setOnClickListener {
                back()
            }
        }

        // 列表
        findViewById<RecyclerView>(R.id.recycler).also {
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(this)

            adapter = Adapter().also {
                // Finds the group through the tag that Holder.bind sets on the delete button.
                it.delListener = View.OnClickListener {
                    (it.tag as? TbEmojiGroup)?.also {
                        doDel(it)
                    }
                }
            }

            adapter?.addListener = View.OnClickListener {
                showAddDialog()
            }

            it.adapter = adapter
        }

        // Until this first pull returns, the adapter has no items, so not even the add row is
        // shown.
        requestList()
    }

    override fun onDestroy() {
        // Cancels all three pending requests before the activity is torn down.
        requestList?.cancel()
        requestDel?.cancel()
        requestAdd?.cancel()
        super.onDestroy()
    }
    //</editor-fold>

    //<editor-fold desc="Adapter">
    private class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
        private var viewTypeContent = 0
        private val viewTypeFooter = 1

        private val mItems = ArrayList<TbEmojiGroup>()

        var delListener: View.OnClickListener? = null
        var addListener: View.OnClickListener? = null

        override fun getItemCount(): Int {
            return mItems.size
        }

        /**
         * After setData with 3 groups, mItems holds 4 entries: positions 0–2 are content and
         * position 3, the placeholder, is the footer. With a null or empty list, size is 1 and
         * position 0 is the footer.
         */
        override fun getItemViewType(position: Int): Int {
            if(mItems.size == 0){
                return viewTypeContent
            }
            if(position == mItems.size - 1){
                return viewTypeFooter
            }
            return viewTypeContent
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Footer rows bind nothing, so the placeholder's empty fields are never shown.
            if(getItemViewType(position) == viewTypeContent){
                val model = mItems[position]
                holder.also {
                    if(it is Holder){
                        it.bind(model)
                    }
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // The click handler looks up addListener when the row is tapped, not when it is
            // created, so a listener assigned later still fires.
            if(viewType == viewTypeFooter){
                return AddHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.dd_item_emoji_group_add, parent, false).also {
                        it.findViewById<TextView>(R.id.add).also {
                            it.setOnClickListener { view ->
                                addListener?.also {
                                    it.onClick(view)
                                }
                            }
                        }
                    }
                )
            }

            return Holder(
                LayoutInflater.from(parent.context).inflate(R.layout.dd_item_emoji_group_manage, parent, false).also {
                    it.findViewById<TextView>(R.id.delete).also {
                        it.setOnClickListener { view ->
                            delListener?.also {
                                it.onClick(view)
                            }
                        }
                    }
                }
            )
        }

        /**
         * Always ends with an empty TbEmojiGroup as the add-button placeholder. getItemViewType
         * depends on it being the last item, and it is why getItemCount is one more than the
         * number of groups.
         */
        fun setData(lst: List<TbEmojiGroup>?) {
            mItems.clear()

            if(lst != null && !lst.isNullOrEmpty()){
                mItems.addAll(lst)
            }

            // 添加按钮
            mItems.add(TbEmojiGroup())

            notifyDataSetChanged()
        }

    }

    private class AddHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val name = itemView.findViewById<TextView>(R.id.name)
        private val delete = itemView.findViewById<TextView>(R.id.delete)

        fun bind(item: TbEmojiGroup) {
            // The bound group is stored on the delete view, so the shared delListener knows which
            // group to delete.
            delete.tag = item
            ViewUtils.setText(name, item.name)
        }
    }
    //</editor-fold>
}
