/*
 * Gson-backed SerializationService that ARouter finds by the /service/json route and uses to
 * convert objects passed with withObject to JSON and back.
 */
package io.primas.plugin.ARoute;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

@SuppressWarnings("unused")
@Route(path = "/service/json")
public class JsonServiceImpl implements SerializationService {
	private Gson gson;

	@Override
	public void init(Context context) {
		// gson is null until ARouter calls init, so the parse methods depend on init having run
		// first.
		gson = new Gson();
	}

	public <T> T json2Object(String input, Class<T> clazz) {
		return gson.fromJson(input, clazz);
	}

	public String object2Json(Object instance) {
		return gson.toJson(instance);
	}

	@Override
	public <T> T parseObject(String input, Type clazz) {
		return gson.fromJson(input, clazz);
	}
}
