package com.jd.sdk.libbase.utils.excutor

/**
 * 分批次执行器
 *
 * List和Set都可以进行分批次操作。对于Set，插入到Set的数据不能重复
 *
 * 功能特点
 *
 * 支持自定义过滤：可以过滤掉不需要处理的数据
 * 支持 List 和 Set 类型的分批次执行
 * 分批次执行 - 不管 List 或 Set 都会根据传入的分批大小进行分批次执行
 * 类型安全 - 编译时类型检查
 * 灵活过滤 - 可以基于任意属性或复杂条件过滤数据
 * 回调机制 - 每个批次凑满后立即回调
 * 异常处理 - 统一的异常处理和回调错误信息
 * 无副作用 - 原始数据不会被修改
 * 过滤参数 - 列表或Set集合批次查找可以过滤不需要打包的数据
 *
 *
 */
object BatchExecutor {

    /**
     * 分批次执行列表数据
     *
     * @param dataList 要处理的数据列表
     * @param batchSize 每批的数据量
     * @param callback 每批次的回调函数
     */
    @JvmStatic
    fun <T> executeBatch(
        dataList: List<T>?,
        batchSize: Int,
        callback: BatchCallback<T>?
    ) {
        // A null or empty list, or a batch size of zero or less, returns without calling the
        // callback at all.
        if (dataList.isNullOrEmpty() || batchSize <= 0) return

        dispatchChunks(dataList, batchSize, callback, null)
    }

    /**
     * 分批次执行列表数据
     *
     * @param dataList 要处理的数据列表
     * @param batchSize 每批的数据量
     * @param callback 每批次的回调函数
     * @param filter 自定义的过滤器
     */
    @JvmStatic
    fun <T> executeBatchFiltered(
        dataList: List<T>?,
        batchSize: Int,
        callback: BatchCallback<T>?,
        filter: ItemFilter<T>
    ) {
        if (dataList.isNullOrEmpty() || batchSize <= 0) return

        dispatchChunks(dataList, batchSize, callback, filter)
    }

    /**
     * 分批次执行列表数据
     *
     * 先复制一份列表，再对副本分批次执行
     *
     * @param dataList 要处理的数据列表
     * @param batchSize 每批的数据量
     * @param callback 每批次的回调函数
     */
    @JvmStatic
    fun <T> executeBatchCopy(
        dataList: List<T>?,
        batchSize: Int,
        callback: BatchCallback<T>?
    ) {
        if (dataList.isNullOrEmpty() || batchSize <= 0) return

        // The batches are taken from a copy, so changing the caller's list inside a callback does
        // not disturb the iteration.
        dispatchChunks(ArrayList(dataList), batchSize, callback)
    }

    /**
     * 分批次执行列表数据
     *
     * 先复制一份列表，再对副本分批次执行
     *
     * @param dataList 要处理的数据列表
     * @param batchSize 每批的数据量
     * @param callback 每批次的回调函数
     * @param filter 自定义的过滤器
     */
    @JvmStatic
    fun <T> executeBatchCopyFiltered(
        dataList: List<T>?,
        batchSize: Int,
        callback: BatchCallback<T>?,
        filter: ItemFilter<T>
    ) {
        if (dataList.isNullOrEmpty() || batchSize <= 0) return

        dispatchChunks(ArrayList(dataList), batchSize, callback, filter)
    }

    /**
     * 分批次执行 set 集合数据
     *
     * @param dataList 要处理的 set 集合数据
     * @param batchSize 每批的数据量
     * @param callback 每批次的回调函数
     */
    @JvmStatic
    fun <T> executeBatchSet(
        dataList: List<T>?,
        batchSize: Int,
        callback: BatchCallback<T>?
    ) {
        if (dataList.isNullOrEmpty() || batchSize <= 0) return

        // HashSet drops entries that are equal by equals/hashCode. Batches then follow hash order,
        // not list order.
        val setData: Set<T> = HashSet<T>(dataList)

        dispatchChunks(setData, batchSize, callback, null)
    }

    /**
     * 分批次执行 set 集合数据
     *
     * @param dataList 要处理的 set 集合数据
     * @param batchSize 每批的数据量
     * @param callback 每批次的回调函数
     * @param filter 自定义的过滤器
     */
    @JvmStatic
    fun <T> executeBatchSetFiltered(
        dataList: List<T>?,
        batchSize: Int,
        callback: BatchCallback<T>?,
        filter: ItemFilter<T>
    ) {
        if (dataList.isNullOrEmpty() || batchSize <= 0) return

        val setData: Set<T> = HashSet(dataList)

        dispatchChunks(setData, batchSize, callback, filter)
    }

    /**
     * 统一分批执行逻辑
     */
    private fun <T> dispatchChunks(
        collection: Collection<T>,
        batchSize: Int,
        callback: BatchCallback<T>?,
        filter: ItemFilter<T>? = null // 过滤器参数
    ) {
        // Holds the items gathered since the last full batch. It never grows past batchSize.
        val buffer = ArrayList<T>()

        try {
            collection.forEach { item ->
                // 过滤器返回 true 的元素不加入批次
                if (filter == null || !filter.accept(item)) {
                    buffer.add(item)
                }

                // A skipped item adds nothing, so only accepted items count. For example, with
                // batchSize 3 and 7 accepted items, the batches are 3, 3 and 1.
                if (buffer.size == batchSize) {
                    // 创建新的缓冲区副本，避免引用问题
                    val batch = ArrayList(buffer)
                    callback?.onExecute(batch)
                    buffer.clear()
                }
            }

            if (buffer.isNotEmpty()) {
                // The last, shorter batch is the buffer itself, not a copy.
                callback?.onExecute(buffer)
            }
        } catch (e: Exception) {
            // An exception from the filter or from onExecute stops all further batches. Batches
            // already delivered stay delivered. If onExecute throws on a full batch, the buffer
            // still holds that whole batch.
            callback?.onError(buffer, e)
        }
    }

    /**
     * 批次执行回调接口
     */
    interface BatchCallback<T> {
        /**
         * 每批次执行回调
         * @param batch 当前批次的数据
         */
        fun onExecute(batch: List<T>)

        /**
         * 处理过程中出现异常的回调
         * @param partialBatch 部分处理的数据批次（不完整）
         * @param exception 发生的异常
         */
        fun onError(partialBatch: List<T>, exception: Exception)
    }

    /**
     * 元素过滤器接口，返回 true 表示跳过该元素
     */
    fun interface ItemFilter<T> {
        /**
         * Returning true leaves the item out of every batch.
         */
        fun accept(item: T): Boolean
    }

    /**
     * key-value 键值对过滤器接口
     */

    // 定义一个新的 SAM 接口用于处理两个参数
    fun interface PairFilter<K, T> {
        fun accept(key: K, value: T): Boolean
    }

}
