/*
 * Wraps each to-do server call in a suspend function that builds a body map, turns it into request
 * parameters with RequestHelper.getRequestParam and a function-id string, fetches the raw JSON
 * through YGJNet on Dispatchers.IO, and parses it with ResponseHelper.getResponseData. Every
 * suspend method returns a Result and logs failures, but it rethrows CancellationException so that
 * coroutine cancellation still propagates. The detail and list reads add a pinNeedDesen flag to
 * each to-do by asking ViolationPinRepo about customer pins. The list read also attaches a hasMore
 * flag. A non-suspend getPendingTodo overload lets callers without coroutines receive the result
 * through a callback.
 */
package jd.dd.repository

import com.google.gson.Gson
import java.util.concurrent.CancellationException
import jd.dd.AppId
import jd.dd.model.ConversationModel
import jd.dd.model.GetTodoCountResponse
import jd.dd.model.GetTodoListResponse
import jd.dd.model.GetTodoStatusByConversionResponse
import jd.dd.model.Todo
import jd.dd.model.TodoCategoryPrimary
import jd.dd.model.TodoFromNetwork
import jd.dd.model.TodoListFilter
import jd.dd.model.TodoStatus
import jd.dd.model.dto.Mixable
import jd.dd.model.mixin.WithHasMore
import jd.dd.model.mixin.WithPinNeedDesen
import jd.dd.model.mixin.withHasMore
import jd.dd.model.mixin.withPinNeedDesen
import jd.dd.network.newhttp.RequestHelper
import jd.dd.network.newhttp.ResponseHelper
import jd.dd.v3.utils.FallbackConfig
import jd.dd.waiter.util.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * These are the function-id strings for each to-do server operation. The methods below pass the
 * same strings as literals to RequestHelper.getRequestParam.
 */
internal const val FUN_ID_GET_TODO_LIST = "waiterTodoList"

internal const val FUN_ID_WAITER_CREATE_TODO = "waiterCreateTodo"

internal const val FUN_ID_WAITER_MODIFY_TODO = "waiterModifyTodo"

internal const val FUN_ID_WAITER_GET_TODO_TYPE_TREE = "waiterGetTodoTypeTree"

internal const val FUN_ID_WAITER_GET_RECENT_TODO = "waiterGetRecentTodo"

internal const val FUN_ID_WAITER_GET_RECENT_TODO_STATUS = "waiterGetRecentTodoStatus"

internal const val FUN_ID_WAITER_GET_TODO_DETAIL = "waiterGetTodoDetail"

internal const val FUN_ID_WAITER_PROCESS_TODO = "waiterProcessTodo"

internal const val FUN_ID_WAITER_TODO_NUM = "waiterTodoNum"

internal const val FUN_ID_WAITER_CANCEL_TODO = "waiterCancelTodo"

/**
 * 待办事项数据仓库
 *
 * 负责待办事项功能的网络请求：组装请求参数、在 IO 调度器上发起请求、解析响应，
 * 结果以 Result 返回，协程取消异常会继续向上抛出。
 */
object TodoRepo {

    private const val TAG = "TodoRepo"

    // ════════════════════════════════════════════════════════════════════════════
    //  获取待办
    // ════════════════════════════════════════════════════════════════════════════

    /**
     * 获取待处理的待办（当前客户下最新的一条待处理待办）
     */
    @JvmStatic
    fun getPendingTodo(scope: CoroutineScope?,myPin:String,customerPin:String,customerAppId:String,vendorId:String,onSuccess: (Todo?) -> Unit){
        // When scope is null, nothing is launched and onSuccess is never called. If the coroutine
        // is cancelled, the suspend overload rethrows, so onSuccess is also skipped.
        scope?.launch {
            val todo =  TodoRepo.getPendingTodo(myPin,customerPin=customerPin,customerAppId = customerAppId,sessionVenderId=vendorId).getOrNull()
            // onSuccess runs in the scope's own context, because the IO switch inside the suspend
            // overload is scoped to the network call only.
            onSuccess.invoke(todo)
        }
    }

    /**
     * 完成待办
     *
     * @param myPin 用户PIN
     * @param todoItemId 待办项ID
     * @param processResult 处理结果
     */
    suspend fun completeTodo(
        myPin:String,
        todoItemId: String,
        processResult: String
    ): Result<Boolean> {
        // runCatching turns any exception from building, sending or parsing into a failed Result.
        // The onFailure block rethrows CancellationException so that a cancelled caller is not
        // reported as an ordinary failure. Other exceptions are only logged and stay inside the
        // returned Result. Every method below follows this same pattern.
        return runCatching {
            val bodyParams = mutableMapOf<String, Any>(
                "todoItemId" to todoItemId,
                "processResult" to processResult,

            )

            // The function id selects the server operation. RequestHelper combines it with myPin
            // and the body into the parameters that YGJNet sends.
            val requestParams = RequestHelper.getRequestParam(myPin,
                "waiterProcessTodo",
                bodyParams
            )

            LogUtils.d(TAG, "完成待办请求：" + Gson().toJson(bodyParams))

            // Only the network call is moved to Dispatchers.IO. Building the parameters and
            // parsing the response stay on the caller's dispatcher.
            val jsonString = withContext(Dispatchers.IO) {
                YGJNet.completeTodoJson(requestParams)
            }

            LogUtils.d(TAG, "完成待办响应：$jsonString")

            // The parsed Boolean is discarded. The method reports true whenever this call returns
            // without throwing.
            ResponseHelper.getResponseData<Boolean>(jsonString)

            true
        }.onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            LogUtils.e(TAG, "完成待办失败：${throwable.message}")
        }
    }

    /**
     * 创建待办
     *
     * @param myPin 用户PIN
     * @param todoTypeCode 待办类型Code
     * @param deadlineOffset 截止时间偏移
     * @param deadlineTime 截止时间
     * @param orderIds 订单号列表
     * @param assigneePin 受理人PIN
     * @param remark 备注
     * @param customerPin 客户PIN
     * @param customerAppId 客户终端
     * @param sessionVenderId 客户venderId
     * @return Result<Boolean> true=创建成功，失败返回异常
     */
    suspend fun createTodo(
        myPin:String,
        todoTypeCode: String,
        deadlineOffset: Int?,
        deadlineTime: Long?,
        orderIds: List<String>? = null,
        assigneePin: String,
        remark: String? = null,
        customerPin:String,
        customerAppId:String,
        sessionVenderId: String
    ): Result<Boolean> {
        return runCatching {
            // The five required fields always go into the body. Each optional field below is added
            // only when it is non-null.
            val bodyParams = mutableMapOf<String, Any>(
                "todoTypeCode" to todoTypeCode,
                "assigneePin" to assigneePin,
                "customerPin" to customerPin,
                "customerAppId" to customerAppId,
                "sessionVenderId" to sessionVenderId
            )

            if (deadlineOffset != null) {
                bodyParams["deadlineOffset"] = deadlineOffset
            }

            if (deadlineTime != null) {
                bodyParams["deadlineTime"] = deadlineTime
            }

            // orderIds is flattened into one comma-separated string, so ["A1", "B2"] is sent as
            // "A1,B2". An empty list is still sent, as an empty string.
            if (orderIds != null) {
                val ids = orderIds
                bodyParams["orderIds"] = ids.joinToString(",")
            }

            if (remark != null) {
                bodyParams["remark"] = remark
            }


            val requestParams = RequestHelper.getRequestParam(myPin,
                "waiterCreateTodo",
                bodyParams
            )

            LogUtils.d(TAG, "创建待办请求参数：" + Gson().toJson(requestParams))

            val jsonString = withContext(Dispatchers.IO) {
                YGJNet.createTodoJson(requestParams)
            }

            LogUtils.d(TAG, "创建待办响应：$jsonString")

            // As in completeTodo, success depends only on this call not throwing, not on the
            // Boolean it returns.
            ResponseHelper.getResponseData<Boolean>(jsonString)

            true
        }.onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            LogUtils.e(TAG, "创建待办失败：${throwable.message}")
        }
    }

    /**
     * 删除待办
     *
     * @param myPin 用户PIN
     * @param todoItemId 待办项ID
     * @return Result<Boolean> true=删除成功，失败返回异常
     */
    suspend fun deleteTodo(
        myPin:String,
        todoItemId: String
    ): Result<Boolean> {
        return runCatching {
            val bodyParams = mutableMapOf<String, Any>(
                "todoItemId" to todoItemId
            )

            // Deletion is sent as the waiterCancelTodo operation, with the item id as the only
            // body field.
            val requestParams = RequestHelper.getRequestParam(myPin,
                "waiterCancelTodo",
                bodyParams
            )

            LogUtils.d(TAG, "删除待办请求：" + Gson().toJson(bodyParams))

            val jsonString = withContext(Dispatchers.IO) {
                YGJNet.deleteTodoJson(requestParams)
            }

            LogUtils.d(TAG, "删除待办响应：$jsonString")

            ResponseHelper.getResponseData<Boolean>(jsonString)

            true
        }.onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            LogUtils.e(TAG, "删除待办失败：${throwable.message}")
        }
    }

    /**
     * 修改待办
     *
     * @param myPin 用户PIN
     * @param todoItemId 待办项ID
     * @param todoTypeCode 待办类型Code
     * @param deadlineOffset 截止时间偏移
     * @param deadlineTime 截止时间
     * @param orderIds 订单号列表
     * @param assigneePin 受理人PIN
     * @param remark 备注
     * @return Result<Boolean> true=修改成功，失败返回异常
     */
    suspend fun editTodo(
        myPin:String,
        todoItemId: String,
        todoTypeCode: String,
        deadlineOffset: Int? = null,
        deadlineTime: Long? = null,
        orderIds: List<String>? = null,
        assigneePin: String,
        remark: String? = null
    ): Result<Boolean> {
        return runCatching {
            val bodyParams = mutableMapOf<String, Any>(
                "todoItemId" to todoItemId,
                "todoTypeCode" to todoTypeCode,
                "assigneePin" to assigneePin
            )

            if (deadlineOffset != null) {
                bodyParams["deadlineOffset"] = deadlineOffset
            }

            if (deadlineTime != null) {
                bodyParams["deadlineTime"] = deadlineTime
            }

            if (orderIds != null) {
                bodyParams["orderIds"] = orderIds.joinToString(",")
            }

            if (remark != null) {
                bodyParams["remark"] = remark
            }

            val requestParams = RequestHelper.getRequestParam(myPin,
                "waiterModifyTodo",
                bodyParams
            )

            LogUtils.d(TAG, "修改待办请求参数：" + Gson().toJson(requestParams))

            val jsonString = withContext(Dispatchers.IO) {
                YGJNet.editTodoJson(requestParams)
            }

            LogUtils.d(TAG, "修改待办响应：$jsonString")

            ResponseHelper.getResponseData<Boolean>(jsonString)

            true
        }.onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            LogUtils.e(TAG, "修改待办失败：${throwable.message}")
        }
    }

      suspend fun getPendingTodo(
        myPin:String,
        customerPin: String,
        customerAppId: String,
        sessionVenderId: String
    ): Result<Todo> {
        return runCatching {
            val bodyParams = mutableMapOf<String, Any>(
                "customerPin" to customerPin,
                "customerAppId" to customerAppId,
                "sessionVenderId" to sessionVenderId
            )

            val requestParams = RequestHelper.getRequestParam(myPin,
                "waiterGetRecentTodo",
                bodyParams
            )

            LogUtils.d(TAG, "获取待办请求参数：" + Gson().toJson(requestParams))

            val jsonString = withContext(Dispatchers.IO) {
                YGJNet.pendingTodoJson(requestParams)
            }

            LogUtils.d(TAG, "获取待办响应：$jsonString")

            val network = ResponseHelper.getResponseData<TodoFromNetwork>(jsonString)

            val todo = Todo.fromNetwork(network)

            todo
        }.onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            LogUtils.e(TAG, "获取待办失败：${throwable.message}")
        }
    }

    /**
     * 根据ID查询待办详情
     *
     * @param myPin 用户PIN
     * @param todoItemId 待办项ID
     * @return Result<Mixable<Todo, WithPinNeedDesen>> 待办详情（带 pinNeedDesen 标记）
     */
    suspend fun getTodoById(
        myPin:String,
        todoItemId: String
    ): Result<Mixable<Todo, WithPinNeedDesen>> {
        return runCatching {
            val bodyParams = mutableMapOf<String, Any>(
                "todoItemId" to todoItemId
            )

            val requestParams = RequestHelper.getRequestParam(myPin,
                "waiterGetTodoDetail",
                bodyParams
            )

            LogUtils.d(TAG, "查询待办详情请求：" + Gson().toJson(bodyParams))

            val jsonString = withContext(Dispatchers.IO) {
                YGJNet.todoByIdJson(requestParams)
            }

            LogUtils.d(TAG, "查询待办详情响应：$jsonString")

            // The response is parsed into the same network model that getPendingTodo and
            // getTodoList use before conversion.
            val network = ResponseHelper.getResponseData<TodoFromNetwork>(jsonString)

            val todo = Todo.fromNetwork(network)

            // 详情中只包含 1 个 pin，单点查询违规即可
            val shouldDesen = if (AppId.ImCustomer.match(todo.customerAppId) && todo.customerPin.isNotBlank()) {
                // This branch is reached only for ImCustomer app ids with a non-blank pin, so all
                // other to-dos get false without a request. A pin that is absent from the returned
                // map also counts as false.
                val map = ViolationPinRepo.queryViolationStatus(myPin, listOf(todo.customerPin))
                map[todo.customerPin] == true
            } else false

            LogUtils.d(TAG, "查询待办详情完成：id=$todoItemId pinNeedDesen=$shouldDesen")

            todo.withPinNeedDesen(shouldDesen)
        }.onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            LogUtils.e(TAG, "查询待办详情失败：${throwable.message}")
        }
    }

    // ════════════════════════════════════════════════════════════════════════════
    //  查询待办类型
    // ════════════════════════════════════════════════════════════════════════════

    /**
     * 查询待办类型树形结构
     *
     * @param myPin 用户PIN
     * @param scene 场景，为 null 或场景参数被降级时不传
     * @return Result<List<TodoCategoryPrimary>> 一级分类列表
     */
    suspend fun getTodoCategory(
        myPin:String,
        scene: Int? = null
    ): Result<List<TodoCategoryPrimary>> {
        return runCatching {
            val bodyParams = mutableMapOf<String, Any>()
            // scene is sent only when it is given and FallbackConfig.downgradeTodoTypeTreeScene()
            // returns false. Otherwise the body stays empty.
            if (scene != null && !FallbackConfig.downgradeTodoTypeTreeScene()) {
                bodyParams["scene"] = scene
            }

            val requestParams = RequestHelper.getRequestParam(myPin,
                "waiterGetTodoTypeTree",
                bodyParams
            )

            LogUtils.d(TAG, "查询待办类型请求：" + Gson().toJson(bodyParams))

            val jsonString = withContext(Dispatchers.IO) {
                YGJNet.todoCategoryJson(requestParams)
            }

            LogUtils.d(TAG, "查询待办类型响应：$jsonString")

            // The parsed list of primary categories is returned directly as the Result value.
            ResponseHelper.getResponseData<List<TodoCategoryPrimary>>(jsonString)
        }.onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            LogUtils.e(TAG, "查询待办类型失败：${throwable.message}")
        }
    }

    /**
     * 查询指定状态的待办数量
     */
    suspend fun getTodoCount(
        myPin:String, statuses: List<TodoStatus>
    ) : Result<GetTodoCountResponse> {
        return runCatching {
            // Each status becomes a server code: COMPLETED is "20", CANCELLED is "10", and any
            // other status is "3". For example, [COMPLETED, CANCELLED] is sent as "20,10". An
            // empty list is still sent, as an empty string. getTodoList uses the same mapping.
            val param = mutableMapOf<String,Any>(
                "todoItemStatus" to statuses.joinToString(",") {
                    when(it){
                        TodoStatus.COMPLETED -> "20"
                        TodoStatus.CANCELLED -> "10"
                        else -> "3"
                    }
                }
            )

            val urlParam = RequestHelper.getRequestParam(myPin,"waiterTodoNum",param)
            LogUtils.d(TAG,"查询待办数量请求：" + Gson().toJson(param))
            val json = withContext(Dispatchers.IO){
                YGJNet.todoCountJson(urlParam)
            }
            LogUtils.d(TAG,"查询待办数量响应：$json")
            ResponseHelper.getResponseData<GetTodoCountResponse>(json)
        }.onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            LogUtils.e(TAG,"查询待办数量失败：${throwable.message}")
        }
    }

    /**
     * 获取待办列表
     *
     * @param myPin 用户PIN
     * @param filter 查询筛选条件
     * @param pageNum 页码
     * @param pageSize 分页大小
     * @return Result<Mixable<List<Mixable<Todo, WithPinNeedDesen>>, WithHasMore>> 包含待办列表的混入对象（每项带 pinNeedDesen 标记）
     */
    suspend fun getTodoList(
        myPin:String,
        filter: TodoListFilter,
        pageNum: Int,
        pageSize: Int
    ): Result<Mixable<List<Mixable<Todo, WithPinNeedDesen>>, WithHasMore>> {
        return runCatching {
            // scopeType, pageNum and pageSize are always sent. Every filter field below is added
            // only when it is set.
            val bodyParams = mutableMapOf<String, Any>(
                "scopeType" to filter.creatorTab.getValue(),
                "pageNum" to pageNum,
                "pageSize" to pageSize
            )

            // Only a null or empty keyword is left out. A keyword made only of whitespace is sent
            // as is.
            filter.keyword?.takeIf { it.isNotEmpty() }?.let { bodyParams["keyword"] = it }
            filter.todoCategory?.let { bodyParams["todoTypeCode"] = it.code }
            filter.todoStatus.takeIf { it.isNotEmpty() }?.let {
                bodyParams["todoItemStatus"] = it.joinToString(",") { status ->
                    when (status) {
                        TodoStatus.COMPLETED -> "20"
                        TodoStatus.CANCELLED -> "10"
                        else -> "3"
                    }
                }
            }


            // dueAt becomes the deadlineTimeEnd bound. overdueStatus values are sent as their
            // value fields joined by commas.
            filter.dueAt?.let {  bodyParams["deadlineTimeEnd"] = it  }
            filter.overdueStatus?.takeIf { it.isNotEmpty() }?.let {
                bodyParams["overdueStatus"] = it.map { status -> status.value }.joinToString(",")
            }

            val requestParams = RequestHelper.getRequestParam(myPin,
                "waiterTodoList",
                bodyParams
            )

            LogUtils.d(TAG, "获取待办列表请求：" + Gson().toJson(requestParams))

            val jsonString = withContext(Dispatchers.IO) {
                YGJNet.todoListJson(requestParams)
            }

            LogUtils.d(TAG, "获取待办列表响应：$jsonString")

            val response = ResponseHelper.getResponseData<GetTodoListResponse>(jsonString)

            // 单条解析失败的待办直接丢弃，取消异常继续抛出
            val todos = response.list?.mapNotNull {
                // Wrapping each conversion keeps one malformed entry from failing the whole page:
                // if one of three entries throws in fromNetwork, two to-dos are returned. A null
                // response.list gives an empty list.
                runCatching { Todo.fromNetwork(it) }
                    .onFailure { e -> if (e is CancellationException) throw e }
                    .getOrNull()
            } ?: emptyList()

            // A missing hasNextPage is read as true, so the result reports more pages unless the
            // server explicitly sends false.
            val hasMore = response.hasNextPage ?: true

            // 列表页密文补充：先按 AppId 过滤"曾有 pin"的 Todo，
            // 空 pins 兜底 pinNeedDesen=false，避免无谓请求。
            val imCustomerTodos = todos.filter { AppId.ImCustomer.match(it.customerAppId) }
            // Pins come only from ImCustomer to-dos. Empty pins are dropped and duplicates merged,
            // so each pin is queried once.
            val pins = imCustomerTodos
                .map { it.customerPin }
                .filter { it.isNotEmpty() }
                .distinct()

            LogUtils.d("TodoRepo", "getTodos: violation enrichment pins=${pins.size}")

            // When there is no eligible pin, no violation request is made and every to-do gets
            // false.
            val enrichedTodos = if (pins.isEmpty()) {
                todos.map { it.withPinNeedDesen(false) }
            } else {
                val violationMap = ViolationPinRepo.queryViolationStatus(myPin, pins)
                // The flag still requires an ImCustomer app id. For example, if a to-do from
                // another app shares pin "p1" with a flagged ImCustomer to-do, the other app's
                // to-do gets false and the ImCustomer one gets true.
                todos.map { todo ->
                    val shouldDesen = AppId.ImCustomer.match(todo.customerAppId) &&
                        (violationMap[todo.customerPin] == true)
                    todo.withPinNeedDesen(shouldDesen)
                }
            }

            // The flagged list is wrapped together with hasMore to form the Result value.
            enrichedTodos.withHasMore(hasMore)
        }.onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            LogUtils.e(TAG, "获取待办列表失败：${throwable.message}")
        }
    }

    /**
     * 根据会话PIN 集合查询待办状态
     *
     * @param myPin 用户PIN
     * @param conversations 会话列表（包含 targetUserPin/targetUserApp/venderId）
     * @return Result<List<GetTodoStatusByConversionResponse>> 待办状态列表
     */
    suspend fun getTodoStatusByConversion(
        myPin:String,
        conversations: List<ConversationModel>
    ): Result<List<GetTodoStatusByConversionResponse>> {
        return runCatching {
            // Each conversation becomes one map holding its pin, app id and vendor id. An empty
            // conversation list sends an empty customerList.
            val customerList = conversations.map { conv  ->
                mapOf(
                    "customerPin" to conv.targetUserPin,
                    "customerAppId" to conv.targetUserApp,
                    "sessionVenderId" to  conv.venderId
                )
            }

            val bodyParams = mutableMapOf<String, Any>("customerList" to customerList)
            LogUtils.d(TAG, "查询会话列表待办请求：" + Gson().toJson(bodyParams))

            val requestParams = RequestHelper.getRequestParam(
                myPin,
                "waiterGetRecentTodoStatus",
                bodyParams
            )

            val jsonString = withContext(Dispatchers.IO) {
                YGJNet.conversationTodoStatusJson(requestParams)
            }

            LogUtils.d(TAG, "查询会话列表待办响应：$jsonString")

            ResponseHelper.getResponseData<List<GetTodoStatusByConversionResponse>>(jsonString)
        }.onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            LogUtils.e(TAG, "查询会话列表待办失败：${throwable.message}")
        }
    }
}
