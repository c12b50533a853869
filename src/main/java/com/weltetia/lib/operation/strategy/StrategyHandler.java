/*
 * Keeps the enable, cycle and gap strategy values, restoring them from SharedPreferences on
 * construction and refreshing them from each JSON string passed to handleStrategy. The isInit flag
 * chooses the path: after an empty or unparsable stored copy, the next string rebuilds the entity
 * through parseStrategy; otherwise updateLogContext overwrites fields on the existing entity.
 * Every handled string is stored as-is.
 */
package com.weltetia.lib.operation.strategy;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * <p>Description: JSON解析策略并本地存储</p>
 */
public class StrategyHandler {

	Context context;

	/** 存放策略信息实体 */
	private StrategyEntity strategyEntity = null;

	/** 为 true 时下次下发的策略需完整解析 */
	private boolean isInit = false;

	public StrategyHandler(Context context) {
		// Falls back to the given context when getApplicationContext returns null.
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		loadFromDisk();
	}

	private void loadFromDisk() {
		String mStrategyStr = context.getSharedPreferences("bee_strategyInfo", Context.MODE_PRIVATE)
				.getString("strategy", "");
		if (!TextUtils.isEmpty(mStrategyStr)) {
			parseStrategy(mStrategyStr);
		} else {
			strategyEntity = new StrategyEntity.Builder().build();
			isInit = true;
		}
	}

	private void parseStrategy(String mStrategyStr) {
		try {
			// A missing "data" object makes optJSONObject return null, so the next line throws and
			// the catch installs a default entity. Missing keys fall back to enable 0, cycle 300,
			// gap 30.
			JSONObject data = new JSONObject(mStrategyStr).optJSONObject("data");
			int enable = data.optInt("enable", 0);
			int cycle = data.optInt("cycle", 300);
			int gap = data.optInt("gap", 30);
			StrategyEntity.Builder builder = new StrategyEntity.Builder();
			builder.enable = enable;
			builder.cycle = cycle;
			builder.gap = gap;
			strategyEntity = new StrategyEntity(builder);
			isInit = false;
		} catch (Throwable e) {
			strategyEntity = new StrategyEntity.Builder().build();
			isInit = true;
		}
	}

	private void save2Local(String mStrategyStr) {
		SharedPreferences.Editor editor = context.getSharedPreferences("bee_strategyInfo", Context.MODE_PRIVATE).edit();
		editor.putString("strategy", mStrategyStr);
		editor.commit();
	}

	private void updateLogContext(String mStrategyStr) {
		try {
			JSONObject data = new JSONObject(mStrategyStr).optJSONObject("data");
			int enable = data.optInt("enable", 0);
			int cycle = data.optInt("cycle", 300);
			int gap = data.optInt("gap", 30);
			// Updates the entity in place, so an object already returned by getStrategyEntity sees
			// the new values. A parse failure leaves it unchanged.
			strategyEntity.enable = enable;
			strategyEntity.cycle = cycle;
			strategyEntity.gap = gap;
		} catch (Throwable e) {
		}
	}

	public StrategyEntity getStrategyEntity() {
		return strategyEntity;
	}

	/**
	 * 处理下发的策略并持久化到本地
	 * @param result 策略JSON
	 */
	public void handleStrategy(String result) {
		if (isInit) {
			parseStrategy(result);
		} else {
			updateLogContext(result);
		}
		save2Local(result);
	}
}
