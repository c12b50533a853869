/*
 * Builds a debug settings screen for the TCP connection type, forced tracker blacklisting,
 * protobuf transport, server environment, per-config boolean switches and a chat-spider proxy. In
 * onCreate it swaps the app's config provider for a ConfigWrapper, so later config lookups return
 * the values picked here and otherwise fall back to the wrapped provider. Radio-group listeners
 * write the choices into fragment fields and push them into the wrapper. The switch list's adapter
 * is handed to the wrapper, which reads its items live. The confirm button validates and saves the
 * proxy settings, re-applies the connection choices and dismisses the dialog.
 */
package jd.dd.waiter.v3.zscript

import jd.dd.waiter.R
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jd.dd.config.ConfigCenter
import jd.dd.config.SwitchCenter
import jd.dd.dependency.IJMConfigProvider
import jd.dd.network.dns.DnsResolver
import jd.dd.network.dns.InetAddressUtils
import jd.dd.network.tcp.ChatSpiderConfig
import jd.dd.v3.utils.FallbackConfig
import jd.dd.waiter.AppConfig
import jd.dd.waiter.CommonUtil
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.ViewUtils

class ZScriptEnvFragment : Fragment() {
    private var myPin: String? = null
    private var modernUi: Boolean = false

    private var connType: Int? = null
    /**
     * Lazy, so it is built after onAttach has read modernUi from the arguments.
     */
    private val switchAdapter by lazy { SwitchAdapter(modernUi) }

    private var tcpFailForce = false
    private var tcpProtoBuf = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        myPin = arguments?.getString("myPin")
        modernUi = arguments?.getBoolean("modernUi") ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeds the protobuf radio group from the global switch; the pbGroup listener may later
        // overwrite this field.
        tcpProtoBuf = SwitchCenter.getInstance().getUseProtobufSwitch("")
        // The provider lives in the companion, so it is wrapped only once, and later fragment
        // instances reuse the same wrapper and its stored choices.
        if (provider !is ConfigWrapper) {
            AppConfig.getInst().mJMConfigProvider = ConfigWrapper(provider)
            provider = AppConfig.getInst().mJMConfigProvider
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(
            if (modernUi) R.layout.z_script_env_layout_modern
            else R.layout.z_script_env_layout,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.run {
            val connGroup = findViewById<RadioGroup>(R.id.conn_group)
            val failGroup = findViewById<RadioGroup>(R.id.fail_group)
            val pbGroup = findViewById<RadioGroup>(R.id.pb_group)
            val envGroup = findViewById<RadioGroup>(R.id.env_group)
            fillChatSpiderController(this)
            // Choices 0 and 2 show the fail and protobuf groups, and choice 1 hides them; this
            // matches the confirm handler, which applies blacklist and protobuf only for types 0
            // and 2.
            connGroup.setOnCheckedChangeListener { _, checkedId ->
                if (checkedId == R.id.ppsp) {
                    connType = 0
                    failGroup.visibility = View.VISIBLE
                    pbGroup.visibility = View.VISIBLE
                } else if (checkedId == R.id.ppps) {
                    connType = 1
                    failGroup.visibility = View.GONE
                    pbGroup.visibility = View.GONE
                } else if (checkedId == R.id.sppsp) {
                    connType = 2
                    failGroup.visibility = View.VISIBLE
                    pbGroup.visibility = View.VISIBLE
                }
                fillConnType()
            }
            // Goes through the wrapper installed in onCreate, so a type chosen on an earlier visit
            // comes back here; if none was chosen, the wrapped provider's value is used, with 0 as
            // the default.
            connType = provider.getValueAsInt("tcpconnection", "ddConnectionTypeV2", 0)
            when (connType) {
                0 -> connGroup.check(R.id.ppsp)
                1 -> connGroup.check(R.id.ppps)
                2 -> connGroup.check(R.id.sppsp)
            }

            failGroup.setOnCheckedChangeListener { _, checkedId ->
                if (checkedId == R.id.force) {
                    tcpFailForce = true
                } else if (checkedId == R.id.no_force) {
                    tcpFailForce = false
                }
                fillBlacklist()
            }
            // Each opening starts with forcing off, so fillBlacklist takes its setTracker branch
            // rather than blacklisting.
            failGroup.check(R.id.no_force)

            pbGroup.setOnCheckedChangeListener{ _, checkedId ->
                if (checkedId == R.id.open) {
                    tcpProtoBuf = true
                } else if (checkedId == R.id.close) {
                    tcpProtoBuf = false
                }
                fillProtoBuf()
                // Delegate type 1 goes with protobuf on and 0 with protobuf off.
                DnsResolver.getInstance().setDelegateType(if (tcpProtoBuf) 1 else 0)
            }

            if (tcpProtoBuf) {
                pbGroup.check(R.id.open)
            } else {
                pbGroup.check(R.id.close)
            }
            // Repeated outside the listener so the delegate type is set even when the check above
            // fires no change.
            DnsResolver.getInstance().setDelegateType(if (tcpProtoBuf) 1 else 0)

            var env = ConfigCenter.getEnvConfig().serverEnv
            // The environment is checked before its listener is attached, so restoring the current
            // choice does not call setDDEnvironment.
            when(env){
                0 -> envGroup.check(R.id.online)
                1 -> envGroup.check(R.id.prev)
                2 ->  envGroup.check(R.id.dailly)
            }
            envGroup.setOnCheckedChangeListener { _, checkedId ->
                if (checkedId == R.id.online) {
                    CommonUtil.setDDEnvironment(0, false)
                } else if (checkedId == R.id.prev) {
                    CommonUtil.setDDEnvironment(1, false)
                } else if (checkedId == R.id.dailly) {
                    CommonUtil.setDDEnvironment(2, false)
                }
            }

            val list = findViewById<RecyclerView>(R.id.switchList)
            list.layoutManager = LinearLayoutManager(this@ZScriptEnvFragment.context)
            // Nested scrolling stays enabled only for the classic layout.
            list.isNestedScrollingEnabled = !modernUi
            // switchList is shared through the companion; setData copies the references, so
            // toggles edit the same beans across fragment instances.
            switchAdapter.setData(switchList)
            list.adapter = switchAdapter
            // Lets ConfigWrapper.getSwitchAsBoolean answer from the toggles shown in this list.
            if (provider is ConfigWrapper) {
                (provider as ConfigWrapper).switchAdapter = switchAdapter
            }
        }

    }

    override fun onDestroyView() {
        // Detaches the adapter before the view is torn down; the adapter stays referenced by the
        // shared wrapper.
        view?.findViewById<RecyclerView>(R.id.switchList)?.adapter = null
        super.onDestroyView()
    }

    /**
     * When forced, every default tracker, protobuf tracker, cached address and online address is
     * added to the resolver blacklist; a null list or cursor is skipped. When not forced, the
     * resolver's setTracker is called instead.
     */
    private fun fillBlacklist(){
        if (tcpFailForce) {
            ConfigCenter.getDefaultTrackers()?.let {
                it.forEach {
                    DnsResolver.getInstance().addBlacklistAddress(DnsResolver.Address(it))
                }
            }
            ConfigCenter.getDefaultProtoBufTrackers()?.let {
                it.forEach {
                    DnsResolver.getInstance().addBlacklistAddress(DnsResolver.Address(it))
                }
            }

            DnsResolver.getInstance().createCachedAddressCursor()?.let {
                while (it.moveToNext()) {
                    DnsResolver.getInstance().addBlacklistAddress(it.address)
                }
            }
            DnsResolver.getInstance().createOnlineAddressCursor()?.let {
                while (it.moveToNext()) {
                    DnsResolver.getInstance().addBlacklistAddress(it.address)
                }
            }
        } else {
            DnsResolver.getInstance().setTracker()
        }
    }

    /**
     * Both fill methods do nothing unless the shared provider has been wrapped in onCreate.
     */
    private fun fillConnType(){
        if (provider is ConfigWrapper) {
            (provider as ConfigWrapper).connType = connType
        }
    }
    private fun fillProtoBuf(){
        if (provider is ConfigWrapper) {
            (provider as ConfigWrapper).protobuf = if (tcpProtoBuf) 1 else 0
        }
    }

    // Answers config lookups with the values chosen on this screen, falling back to the wrapped provider.
    private class ConfigWrapper(private val provider: IJMConfigProvider?): IJMConfigProvider{
        var switchAdapter: SwitchAdapter? = null
        var connType: Int?= null
        var protobuf: Int?= null
        override fun getArrayAsString(p0: String?, p1: String?): Array<String> {
            return provider?.getArrayAsString(p0, p1)?: emptyArray()
        }

        override fun getConfig(p0: String?, p1: String?, p2: String?): String {
            return provider?.getConfig(p0, p1, p2)?: ""
        }

        override fun getSwitchAsBoolean(p0: String?, p1: String?, p2: Boolean): Boolean {
            LogUtils.e("zscript_switch" , "p0:$p0,p1:$p1,p2:$p2")
            // The first item whose configName and key both match wins. For example, a bean
            // ("downgrade", "x", _, true) makes getSwitchAsBoolean("downgrade", "x", false) return
            // true.
            if (switchAdapter?.items?.isNotEmpty() == true) {
                switchAdapter?.items?.forEach {
                    if (TextUtils.equals(it.configName, p0) && TextUtils.equals(it.key, p1)) {
                        return it.value
                    }
                }
            }
            // With no matching item, the call goes to the wrapped provider; a missing inner
            // provider yields false.
            return provider?.getSwitchAsBoolean(p0,p1,p2)?:false
        }

        override fun getValueAsInt(p0: String?, p1: String?, p2: Int): Int {
            // The ddConnectionTypeV2 and ipBlackList keys both return the chosen connType. For
            // example, after picking the third radio, the lookup returns 2; before any pick, it
            // returns the caller's default p2.
            if (TextUtils.equals("tcpconnection", p0)) {
                if (TextUtils.equals("ddConnectionTypeV2", p1)) {
                    return connType?: p2
                } else if (TextUtils.equals("ipBlackList", p1)) {
                    return connType?: p2
                }
            }
            if (TextUtils.equals("tcpProtobuf", p0)) {
                if (TextUtils.equals("isOpenPBServer", p1)) {
                    return protobuf?: p2
                } else if (TextUtils.equals("openPBPacketType", p1)) {
                    // Always 1, whatever the protobuf choice or the caller's default.
                    return 1
                }

            }
            // Any other lookup goes to the wrapped provider, and a missing inner provider yields
            // 0.
            return provider?.getValueAsInt(p0,p1,p2)?:0
        }

        override fun getValueAsLong(p0: String?, p1: String?, p2: Long): Long {
            return provider?.getValueAsLong(p0,p1,p2)?:0
        }

    }

    class SwitchHolder(itemView: View, private val adapter: SwitchAdapter) :
        RecyclerView.ViewHolder(itemView) {
        private val configKey: TextView = itemView.findViewById(R.id.zScriptSwitchConfigKey)
        private val openButton: RadioButton = itemView.findViewById(R.id.zScriptSwitchConfigOpen)
        private val closeButton: RadioButton = itemView.findViewById(R.id.zScriptSwitchConfigClose)

        fun bind(item: SwitchBean) {
            // The tag holds the bean currently bound, so the click listeners act on the right item
            // after the holder is recycled.
            itemView.tag = item
            ViewUtils.setText(configKey, item.showKey)
            openButton.isChecked = item.value
            closeButton.isChecked = !item.value
            openButton.setOnClickListener {
                val bean = itemView.tag as SwitchBean
                bean.value = true
                // Rebinds every row so both radio buttons in the row match the bean's new value.
                adapter.notifyDataSetChanged()
            }
            closeButton.setOnClickListener {
                val bean = itemView.tag as SwitchBean
                bean.value = false
                adapter.notifyDataSetChanged()
            }
        }
    }

    class SwitchAdapter(private val modernUi: Boolean = false) : RecyclerView.Adapter<SwitchHolder>() {
        val items = ArrayList<SwitchBean>()

        override fun getItemCount(): Int {
            return items.size
        }

        fun setData(list: List<SwitchBean>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: SwitchHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwitchHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                if (modernUi) R.layout.z_script_env_item_layout_modern
                else R.layout.z_script_env_item_layout,
                parent, false
            )
            return SwitchHolder(view, this)
        }

    }

    /**
     * configName and key are matched against the first two arguments of getSwitchAsBoolean;
     * showKey is only the label shown in the row.
     */
    data class SwitchBean(
        var configName: String = "downgrade",
        var key: String = "",
        var showKey: String = "",
        var value: Boolean = false
    )

    private fun fillChatSpiderController(root: View) {
        val layout = root.findViewById<View>(R.id.ll_chat_spider_env_layout)
        val proxyHost = root.findViewById<EditText>(R.id.chat_spider_proxy_host_env)
        val proxyPort = root.findViewById<EditText>(R.id.chat_spider_proxy_port_env)
        val webPort = root.findViewById<EditText>(R.id.chat_spider_web_port_env)
        val forceGroup = root.findViewById<RadioGroup>(R.id.chat_spider_tcp_force_group_env)
        /**
         * The proxy section is shown and saved only when the chat-spider proxy is not downgraded.
         */
        val enabled = !FallbackConfig.downgradeChatSpiderProxy()
        layout.visibility = if (enabled) View.VISIBLE else View.GONE
        if (enabled) {
            proxyHost.setText(ChatSpiderConfig.getHost())
            proxyPort.setText(ChatSpiderConfig.getPort().toString())
            webPort.setText(ChatSpiderConfig.getWebPort().toString())
            forceGroup.check(if (ChatSpiderConfig.isForceTcpJsonEnabled()) {
                R.id.chat_spider_tcp_force_true_env
            } else {
                R.id.chat_spider_tcp_force_false_env
            })
        }

        root.findViewById<View>(R.id.confirm).setOnClickListener {
            // If the proxy section is shown and validation fails, nothing below runs and the
            // dialog stays open for correction.
            if (!enabled || saveChatSpiderConfig(proxyHost, proxyPort, webPort, forceGroup)) {
                fillConnType()
                // Type 1 has no blacklist or protobuf options, so only types 0 and 2 re-apply
                // them.
                when (connType) {
                    0 -> {
                        fillBlacklist()
                        fillProtoBuf()
                    }
                    2 -> {
                        fillBlacklist()
                        fillProtoBuf()
                    }
                }
                if (enabled) {
                    ChatSpiderConfig.syncCurrentEnvironmentAsync()
                }
                ZScriptLayer.dismissDialog()
            }
        }
    }

    private fun saveChatSpiderConfig(
        proxyHost: EditText,
        proxyPort: EditText,
        webPort: EditText,
        forceGroup: RadioGroup
    ): Boolean {
        val host = proxyHost.text.toString().trim()
        // An empty host clears the stored proxy settings and counts as success.
        if (host.isEmpty()) {
            ChatSpiderConfig.clear()
            return true
        }
        if (!InetAddressUtils.isIPv4Address(host)) {
            Toast.makeText(context, "请输入合法的 chatSpider IPv4 地址", Toast.LENGTH_SHORT).show()
            return false
        }
        // An empty field defaults to 8888. Text that does not parse, or a value outside 1..65535
        // (for example "70000"), shows a toast and returns false.
        val port = (proxyPort.text.toString().trim().ifEmpty { "8888" }).toIntOrNull()
        if (port == null || port !in 1..65535) {
            Toast.makeText(context, "请输入 1-65535 的代理端口", Toast.LENGTH_SHORT).show()
            return false
        }
        // The management port follows the same rules, with 3000 as its default.
        val manageSocketPort = (webPort.text.toString().trim().ifEmpty { "3000" }).toIntOrNull()
        if (manageSocketPort == null || manageSocketPort !in 1..65535) {
            Toast.makeText(context, "请输入 1-65535 的管理端口", Toast.LENGTH_SHORT).show()
            return false
        }
        ChatSpiderConfig.save(host, port, manageSocketPort)
        // The force-TCP-JSON flag is written only after both ports pass validation.
        ChatSpiderConfig.setForceTcpJsonEnabled(
            forceGroup.checkedRadioButtonId == R.id.chat_spider_tcp_force_true_env
        )
        return true
    }

    companion object {
        /**
         * Read once when the class loads; onCreate then replaces it with the wrapper for every
         * later instance.
         */
        private var provider = AppConfig.getInst().mJMConfigProvider
        private val switchList = ZScriptTools.createSwitchList()
        @JvmOverloads
        @JvmStatic
        fun newInstance(myPin: String, modernUi: Boolean = false): ZScriptEnvFragment {
            return ZScriptEnvFragment().apply {
                arguments = Bundle().apply {
                    putString("myPin", myPin)
                    putBoolean("modernUi", modernUi)
                }
            }
        }
    }
}
