/*
 * Turns objects into UTF-8 JSON bytes and back through one Gson instance, which the constructor
 * builds with a type adapter for each of many model, message and value classes, plus hierarchy
 * adapters for byte arrays and ByteBuffers. Each encode, decode or decodeList call first clears
 * the error state (encode of a null object excepted), then runs Gson while holding that instance's
 * lock. A failure is logged with the thread id, recorded in the error flag and message, and makes
 * the result null. Callers read isError and getErrorMsg right after a call to tell a failure from
 * a null that Gson returned cleanly.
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
import com.dalteren.mq.codec.adapter.json.IntegerTypeAdapter;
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
 * One instance owns a single Gson and a single error slot, so all threads using it share both.
 */
public class Omit_Empty_JSON_Codec implements IMQCodec {
	private static Logger _logger = LogManager.getLogger(Omit_Empty_JSON_Codec.class);

	private GsonBuilder _gson_builder;

	/**
	 * Built once in the constructor and reused by every call; it is also the lock that makes calls
	 * on one codec run one at a time.
	 */
	private Gson _gson;

	/**
	 * Set when the latest call failed, so a caller can tell a failure from a null result that Gson
	 * produced without error.
	 */
	private boolean _is_error;

	/**
	 * Message of the exception behind the latest failure, or null when that call succeeded.
	 */
	private String _error_msg;

	/**
	 * registerTypeAdapter binds an adapter to exactly the named class, while the two
	 * registerTypeHierarchyAdapter calls also match subclasses; serializeNulls is never set, so
	 * Gson leaves fields holding null out of the output.
	 */
	public Omit_Empty_JSON_Codec() {
		_gson_builder = new GsonBuilder();

		/* Custom serializers and deserializers */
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
		_gson_builder.registerTypeAdapter(Boolean.class, new BooleanTypeAdapter());
		_gson_builder.registerTypeAdapter(Integer.class, new IntegerTypeAdapter());

		_gson_builder.registerTypeAdapter(HnisFilterMode.class, new HnisFilterModeAdapter());

		// disableHtmlEscaping writes characters such as <, > and & literally instead of as unicode
		// escapes; create() fixes the configuration, so registrations made on the builder after
		// this line would not reach _gson.
		_gson = _gson_builder.disableHtmlEscaping().create();

		/* reset error flag */
		_is_error = false;
		_error_msg = null;
	}

	@Override
	public <T> byte[] encode(T obj) {
		String result = null;

		// A null object returns null before resetError, so isError and getErrorMsg still describe
		// the previous call.
		if (obj == null) {
			return null;
		}

		/* reset error flag */
		resetError();

		synchronized (_gson) {
			try {
				// Gson chooses adapters by the runtime class of obj; only IllegalArgumentException
				// is caught, so any other exception reaches the caller with the error flag still
				// cleared.
				result = _gson.toJson(obj);
			} catch (IllegalArgumentException e) {
				_logger.error(new StringBuilder("#").append(Thread.currentThread().getId()).append(": Failed: '")
						.append(e.getMessage()).append("'").toString());
				_is_error = true;
				_error_msg = e.getMessage();
			}
		}
		
		// Written as UTF-8, as decode always reads it, whatever the platform default charset.
		return result == null ? null : result.getBytes(StandardCharsets.UTF_8);
	}

	@Override
	public <T> T decode(byte[] data, Class<T> class_type) {
		T result = null;
		
		/* reset error flag */
		resetError();

		synchronized (_gson) {
			try {
				// The bytes are read as UTF-8; empty input or the JSON literal null gives null
				// with the error flag still false, and a null data array throws
				// NullPointerException from ByteArrayInputStream, which no catch here handles.
				result = _gson.fromJson(new InputStreamReader(new ByteArrayInputStream(data), "UTF-8"), class_type);
			} catch (JsonSyntaxException e) {
				// JsonSyntaxException is a subclass of JsonParseException, so its catch has to
				// come first; in the reverse order it would be unreachable and the class would not
				// compile.
				_logger.error(new StringBuilder("#").append(Thread.currentThread().getId()).append(": Failed: '")
						.append(e.getMessage()).append("'").toString());
				// The raw input is logged only at debug level, turned into text with the platform
				// default charset rather than UTF-8.
				_logger.debug(new StringBuilder("#").append(Thread.currentThread().getId()).append(": Input leading to error: '").append(new String(data)).append("'").toString());
				_is_error = true;
				_error_msg = e.getMessage();
			} catch (JsonParseException e) {
				// Catches the other JsonParseException subtypes, such as JsonIOException from the
				// reader or an exception thrown by a registered deserializer.
				_logger.error(new StringBuilder("#").append(Thread.currentThread().getId()).append(": Failed: '")
						.append(e.getMessage()).append("'").toString());
				_logger.debug(new StringBuilder("#").append(Thread.currentThread().getId()).append(": Input leading to error: '").append(new String(data)).append("'").toString());
				_is_error = true;
				_error_msg = e.getMessage();
			} catch (UnsupportedEncodingException e) {
				// Required by the checked signature of the charset-name InputStreamReader
				// constructor; every Java platform supports UTF-8.
				_logger.error(new StringBuilder("#").append(Thread.currentThread().getId()).append(": Failed: '")
						.append(e.getMessage()).append("'").toString());
				_logger.debug(new StringBuilder("#").append(Thread.currentThread().getId()).append(": Input leading to error: '").append(new String(data)).append("'").toString());
				_is_error = true;
				_error_msg = e.getMessage();
			}
		}
		
		// Null on failure and also for empty or null JSON, so check isError to tell them apart.
		return result;
	}

	@Override
	public <T> List<T> decodeList(byte[] data, Class<T[]> class_type) {
		// Never assigned: success returns from inside the try, so the final return is reached only
		// after a caught failure and yields null.
		List<T> result = null;
		
		/* reset error flag */
		resetError();

		synchronized (_gson) {
			try {

				T[] array = _gson.fromJson(new InputStreamReader(new ByteArrayInputStream(data), "UTF-8"), class_type);
				// Gson gives null for empty input or the JSON literal null: reported as an error below.
				if (array == null) {
					// Thrown inside the try so the first catch below logs it and records this
					// message as the error.
					throw new JsonSyntaxException("No JSON array in input");
				}
				// Arrays.asList wraps the array without copying; the list has a fixed size, so add
				// and remove throw UnsupportedOperationException.
				return Arrays.asList(array);

			} catch (JsonSyntaxException e) {
				_logger.error(new StringBuilder("#").append(Thread.currentThread().getId()).append(": Failed: '")
						.append(e.getMessage()).append("'").toString());
				_logger.debug(new StringBuilder("#").append(Thread.currentThread().getId()).append(": Input leading to error: '").append(new String(data)).append("'").toString());
				_is_error = true;
				_error_msg = e.getMessage();
			} catch (JsonParseException e) {
				_logger.error(new StringBuilder("#").append(Thread.currentThread().getId()).append(": Failed: '")
						.append(e.getMessage()).append("'").toString());
				_logger.debug(new StringBuilder("#").append(Thread.currentThread().getId()).append(": Input leading to error: '").append(new String(data)).append("'").toString());
				_is_error = true;
				_error_msg = e.getMessage();
			} catch (UnsupportedEncodingException e) {
				_logger.error(new StringBuilder("#").append(Thread.currentThread().getId()).append(": Failed: '")
						.append(e.getMessage()).append("'").toString());
				_logger.debug(new StringBuilder("#").append(Thread.currentThread().getId()).append(": Input leading to error: '").append(new String(data)).append("'").toString());
				_is_error = true;
				_error_msg = e.getMessage();
			}
		}
		
		return result;
	}

	/**
	 * Describes only the latest encode, decode or decodeList on this instance, so read it before
	 * making another call.
	 */
	@Override
	public boolean isError() {
		return _is_error;
	}

	@Override
	public String getErrorMsg() {
		return _error_msg;
	}

	/**
	 * Run at the start of decode and decodeList, and of encode after its null check, outside the
	 * Gson lock.
	 */
	private void resetError() {
		/* reset error flag */
		_is_error = false;
		_error_msg = null;
	}
}
