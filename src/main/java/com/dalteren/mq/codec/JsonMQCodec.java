/*
 * Converts message objects to and from UTF-8 JSON bytes with one Gson instance, configured with
 * custom adapters for the project's enum types, byte arrays, ByteBuffers, Instant and boxed
 * Boolean. The three conversion methods share one pattern: clear the error fields, run Gson while
 * holding the lock on the Gson object, and on a caught exception log it, store its message and
 * return null. MQServer checks for null and then reads getErrorMsg. The error fields belong to the
 * instance, so on a shared instance they describe whichever call ran last.
 */
package com.dalteren.mq.codec;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.dalteren.model.core.AccountType;
import com.dalteren.model.core.DeviceAccessibility;
import com.dalteren.model.core.DeviceLockState;
import com.dalteren.model.core.DeviceRingState;
import com.dalteren.model.core.DeviceType;
import com.dalteren.model.core.DeviceWipedOutState;
import com.dalteren.model.core.PermissionType;
import com.dalteren.model.core.PushType;
import com.dalteren.model.payment.OrderStatus;
import com.dalteren.model.payment.OwnerType;
import com.dalteren.model.payment.PaymentEventType;
import com.dalteren.model.payment.PaymentMethodType;
import com.dalteren.model.payment.ProductType;
import com.dalteren.model.payment.Provider;
import com.dalteren.model.payment.TransactionStatus;
import com.dalteren.model.payment.TransactionType;
import com.dalteren.model.sc.AppPlatform;
import com.dalteren.model.sc.CurefFilterMode;
import com.dalteren.model.sc.FileUploadType;
import com.dalteren.model.sc.HnisFilterMode;
import com.dalteren.mq.MQContent;
import com.dalteren.mq.MQMsgEncoding;
import com.dalteren.mq.MQMsgType;
import com.dalteren.mq.MQRequestScope;
import com.dalteren.mq.MQRequestType;
import com.dalteren.mq.codec.adapter.json.AccountTypeAdapter;
import com.dalteren.mq.codec.adapter.json.AppPlatformAdapter;
import com.dalteren.mq.codec.adapter.json.BooleanTypeAdapter;
import com.dalteren.mq.codec.adapter.json.ByteArrayToBase64TypeAdapter;
import com.dalteren.mq.codec.adapter.json.ByteBufferAdapter;
import com.dalteren.mq.codec.adapter.json.CurefFilterModeAdapter;
import com.dalteren.mq.codec.adapter.json.DeviceAccessibilityAdapter;
import com.dalteren.mq.codec.adapter.json.DeviceLockStateAdapter;
import com.dalteren.mq.codec.adapter.json.DeviceRingStateAdapter;
import com.dalteren.mq.codec.adapter.json.DeviceTypeAdapter;
import com.dalteren.mq.codec.adapter.json.DeviceWipedOutStateAdapter;
import com.dalteren.mq.codec.adapter.json.FileUploadTypeAdapter;
import com.dalteren.mq.codec.adapter.json.HnisFilterModeAdapter;
import com.dalteren.mq.codec.adapter.json.InstantTypeAdapter;
import com.dalteren.mq.codec.adapter.json.MQContentAdapter;
import com.dalteren.mq.codec.adapter.json.MQMsgEncodingAdapter;
import com.dalteren.mq.codec.adapter.json.MQMsgTypeAdapter;
import com.dalteren.mq.codec.adapter.json.MQRequestScopeAdapter;
import com.dalteren.mq.codec.adapter.json.MQRequestTypeAdapter;
import com.dalteren.mq.codec.adapter.json.OrderStatusAdapter;
import com.dalteren.mq.codec.adapter.json.OwnerTypeAdapter;
import com.dalteren.mq.codec.adapter.json.PaymentEventTypeAdapter;
import com.dalteren.mq.codec.adapter.json.PaymentMethodTypeAdapter;
import com.dalteren.mq.codec.adapter.json.PaymentProviderAdapter;
import com.dalteren.mq.codec.adapter.json.PaymentTrxStatusAdapter;
import com.dalteren.mq.codec.adapter.json.PaymentTrxTypeAdapter;
import com.dalteren.mq.codec.adapter.json.PermissionTypeAdapter;
import com.dalteren.mq.codec.adapter.json.ProductTypeAdapter;
import com.dalteren.mq.codec.adapter.json.PushTypeAdapter;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Arrays;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Provides encoding and decoding operations between Json byte array and Java
 * Objects using Google Gson library.
 */
public class JsonMQCodec implements IMQCodec {

	/* ------------------ (Private) Class Level Variables ------------------ */

	private static Logger _logger = LogManager.getLogger(JsonMQCodec.class);

	/**
	 * Used only to build _gson; adapters registered on the builder after create would not reach
	 * the Gson already built.
	 */
	private GsonBuilder _gson_builder;
	private Gson _gson;

	/**
	 * Shared by every thread that uses this instance, so these fields reflect the most recent call
	 * made by any thread.
	 */
	private boolean _is_error;
	private String _error_msg;

	/**
	 * Builds the Gson once for each codec; MQCodecFactory.getNewCodec creates a new instance on
	 * every call and repeats this setup each time.
	 */
	public JsonMQCodec() {
		_gson_builder = new GsonBuilder();

		// registerTypeAdapter matches only the exact declared type, so each enum needs its own
		// entry. An unlisted enum falls back to Gson's default, which uses the constant name or
		// its SerializedName annotation.
		_gson_builder.registerTypeAdapter(MQRequestType.class, new MQRequestTypeAdapter());
		_gson_builder.registerTypeAdapter(MQRequestScope.class, new MQRequestScopeAdapter());
		_gson_builder.registerTypeAdapter(MQMsgType.class, new MQMsgTypeAdapter());
		_gson_builder.registerTypeAdapter(MQContent.class, new MQContentAdapter());
		_gson_builder.registerTypeAdapter(MQMsgEncoding.class, new MQMsgEncodingAdapter());

		_gson_builder.registerTypeAdapter(AccountType.class, new AccountTypeAdapter());
		_gson_builder.registerTypeAdapter(PermissionType.class, new PermissionTypeAdapter());
		_gson_builder.registerTypeAdapter(CurefFilterMode.class, new CurefFilterModeAdapter());
		_gson_builder.registerTypeAdapter(DeviceAccessibility.class, new DeviceAccessibilityAdapter());
		_gson_builder.registerTypeAdapter(DeviceLockState.class, new DeviceLockStateAdapter());
		_gson_builder.registerTypeAdapter(DeviceRingState.class, new DeviceRingStateAdapter());
		_gson_builder.registerTypeAdapter(DeviceWipedOutState.class, new DeviceWipedOutStateAdapter());
		// The hierarchy registration applies this adapter to byte[] wherever it appears, replacing
		// Gson's default of writing a byte array as a JSON array of numbers.
		_gson_builder.registerTypeHierarchyAdapter(byte[].class, new ByteArrayToBase64TypeAdapter());

		_gson_builder.registerTypeAdapter(DeviceType.class, new DeviceTypeAdapter());
		_gson_builder.registerTypeAdapter(PushType.class, new PushTypeAdapter());
		_gson_builder.registerTypeAdapter(AppPlatform.class, new AppPlatformAdapter());
		_gson_builder.registerTypeAdapter(FileUploadType.class, new FileUploadTypeAdapter());
		_gson_builder.registerTypeAdapter(OrderStatus.class, new OrderStatusAdapter());
		_gson_builder.registerTypeAdapter(ProductType.class, new ProductTypeAdapter());
		_gson_builder.registerTypeAdapter(Provider.class, new PaymentProviderAdapter());
		_gson_builder.registerTypeAdapter(PaymentMethodType.class, new PaymentMethodTypeAdapter());
		_gson_builder.registerTypeAdapter(TransactionType.class, new PaymentTrxTypeAdapter());
		_gson_builder.registerTypeAdapter(TransactionStatus.class, new PaymentTrxStatusAdapter());
		_gson_builder.registerTypeAdapter(OwnerType.class, new OwnerTypeAdapter());
		// Hierarchy adapter: the buffers met at run time are subclasses such as HeapByteBuffer.
		_gson_builder.registerTypeHierarchyAdapter(ByteBuffer.class, new ByteBufferAdapter());
		_gson_builder.registerTypeAdapter(PaymentEventType.class, new PaymentEventTypeAdapter());

		_gson_builder.registerTypeAdapter(Instant.class, new InstantTypeAdapter());
		// Registered for the boxed Boolean only; fields declared as primitive boolean still go
		// through Gson's built-in conversion.
		_gson_builder.registerTypeAdapter(Boolean.class, new BooleanTypeAdapter());
		
		_gson_builder.registerTypeAdapter(HnisFilterMode.class, new HnisFilterModeAdapter());

		_gson = _gson_builder.disableHtmlEscaping().create();
		_is_error = false;
		_error_msg = null;
	}

	@Override
	public <T> byte[] encode(T obj) {
		String result = null;
		// Null returns null without resetting, so the error fields keep the state of the previous
		// call.
		if (obj == null) {
			return null;
		} else {
			this.resetError();
			synchronized (_gson) {

				// Only IllegalArgumentException is caught; any other runtime exception from Gson
				// or an adapter reaches the caller.
				try {
					result = _gson.toJson(obj);
				} catch (IllegalArgumentException e) {
					_logger.error("#" + Thread.currentThread().getId() + ": Failed: '" + e.getMessage() + "'");
					_is_error = true;
					_error_msg = e.getMessage();
				}
			}
			// Written as UTF-8, as decode reads it, whatever the platform default charset.
			return result == null ? null : result.getBytes(StandardCharsets.UTF_8);
		}
	}

	@Override
	public <T> T decode(byte[] data, Class<T> class_type) {

		T result = null;
		this.resetError();

		synchronized (_gson) {
			try {
				// Reads the bytes as UTF-8, matching encode. Empty input yields null while isError
				// stays false; a parse failure yields null with isError true.
				result = _gson.fromJson(new InputStreamReader(new ByteArrayInputStream(data), "UTF-8"), class_type);
			} catch (JsonSyntaxException e) {
				_logger.error("#" + Thread.currentThread().getId() + ": Failed: '" + e.getMessage() + "'");
				_logger.debug("#" + Thread.currentThread().getId() + ": Input leading to error: '" + new String(data) + "'");
				_is_error = true;
				_error_msg = e.getMessage();
			} catch (JsonParseException e) {
				_logger.error("#" + Thread.currentThread().getId() + ": Failed: '" + e.getMessage() + "'");
				_logger.debug("#" + Thread.currentThread().getId() + ": Input leading to error: '" + new String(data) + "'");
				_is_error = true;
				_error_msg = e.getMessage();
			} catch (UnsupportedEncodingException e) {
				_logger.error("#" + Thread.currentThread().getId() + ": Failed: '" + e.getMessage() + "'");
				_logger.debug("#" + Thread.currentThread().getId() + ": Input leading to error: '" + new String(data) + "'");
				_is_error = true;
				_error_msg = e.getMessage();
			}
		}

		return result;
	}

	@Override
	public <T> List<T> decodeList(byte[] data, Class<T[]> class_type) {
		List<T> result = null;
		this.resetError();
		synchronized (_gson) {

			try {
				T[] array = _gson.fromJson(new InputStreamReader(new ByteArrayInputStream(data), "UTF-8"),
						class_type);
				// Gson gives null for empty input or the literal null: reported as an error below.
				if (array == null) {
					throw new JsonSyntaxException("No JSON array in input");
				}
				// The returned list has a fixed size and is backed by the decoded array. Returning
				// from inside the synchronized block still releases the lock.
				return Arrays.asList(array);
			} catch (JsonSyntaxException e) {
				_logger.error("#" + Thread.currentThread().getId() + ": Failed: '" + e.getMessage() + "'");
				_logger.debug("#" + Thread.currentThread().getId() + ": Input leading to error: '" + new String(data) + "'");
				_is_error = true;
				_error_msg = e.getMessage();
			} catch (JsonParseException e) {
				_logger.error("#" + Thread.currentThread().getId() + ": Failed: '" + e.getMessage() + "'");
				_logger.debug("#" + Thread.currentThread().getId() + ": Input leading to error: '" + new String(data) + "'");
				_is_error = true;
				_error_msg = e.getMessage();
			} catch (UnsupportedEncodingException e) {
				_logger.error("#" + Thread.currentThread().getId() + ": Failed: '" + e.getMessage() + "'");
				_logger.debug("#" + Thread.currentThread().getId() + ": Input leading to error: '" + new String(data) + "'");
				_is_error = true;
				_error_msg = e.getMessage();
			}
			// Reached only after a caught failure, so result is always null here.
			return result;
		}
	}

	@Override
	public boolean isError() {
		return _is_error;
	}

	@Override
	public String getErrorMsg() {
		return _error_msg;
	}

	/**
	 * Called at the start of every decode and decodeList call, and of encode for non-null input.
	 */
	private void resetError() {
		_is_error = false;
		_error_msg = null;
	}
}
