/*
 * Round-trips the public ids of Order and Transaction through Gen_Public_ID and Decode_Public_Id,
 * checks that derived records copy fields from their source, and encodes a Product into a
 * ProductByTypeRecord with a DB codec and reads it back.
 */
package com.dalteren.model.payment;

import static org.junit.jupiter.api.Assertions.*;

import com.dalteren.cerrors.CException;
import com.dalteren.db.codec.DBCodecFactory;
import com.dalteren.db.codec.IDBCodec;
import com.dalteren.utils.Base64Cursor;

import java.nio.ByteBuffer;
import java.util.Base64;

import org.junit.jupiter.api.Test;

class PaymentModelTest {

	@Test
	void orderPublicId() throws Throwable {
		Order o = new Order();
		o.owner_id = "owner-x01";
		o.created_date = 1700L;
		o.Gen_Public_ID();
		Order back = new Order();
		back.id = o.id;
		back.Decode_Public_Id();
		assertEquals("owner-x01", back.owner_id);
		assertEquals(1700L, back.created_date);
		// Decoding also fills cursor, which must match Base64Cursor.strToInt of the same owner id.
		assertEquals(Base64Cursor.strToInt("owner-x01"), back.cursor);
		// A fresh Order has neither owner nor date, and Gen_Public_ID throws CException instead of
		// producing an id.
		assertThrows(CException.class, () -> new Order().Gen_Public_ID());
	}

	@Test
	void transactionPublicId() throws Throwable {
		Transaction t = new Transaction();
		t.oid = "owner-x01";
		t.type = TransactionType.CHARGE;
		t.created_date = "2020-01-01T00:00:00Z";
		t.Gen_Public_ID();
		Transaction back = new Transaction();
		back.public_id = t.public_id;
		back.Decode_Public_Id();
		assertEquals("owner-x01", back.oid);
		assertEquals(TransactionType.CHARGE, back.type);
		assertEquals("2020-01-01T00:00:00Z", back.created_date);
		assertEquals(Base64Cursor.strToInt("owner-x01"), back.cursor);
		// This short value is not a valid public id, so Decode_Public_Id must throw CException.
		back.public_id = "YWJj";
		assertThrows(CException.class, back::Decode_Public_Id);
	}

	/** provider_data is copied, not shared. */
	@Test
	void transactionByOrderCopiesProviderData() {
		Transaction t = new Transaction();
		t.provider_data = ByteBuffer.wrap(new byte[] { 1, 2, 3 });
		t.order = new UDT_Order();
		t.order.id = "o1";
		TransactionByOrder tbo = new TransactionByOrder(t);
		assertEquals("o1", tbo.order_id);
		assertEquals(t.provider_data, tbo.provider_data);
		// Writing into the source buffer must leave the copy's first byte at 1, which shows the
		// bytes were copied and not shared.
		t.provider_data.put(0, (byte) 9);
		assertEquals(1, tbo.provider_data.get(0));
	}

	@Test
	void productByOwnerCopiesVersion() {
		UDT_Product p = new UDT_Product();
		p.version = "2.0";
		ProductByOwner pbo = new ProductByOwner();
		pbo.Copy("t1", "owner-x01", p);
		assertEquals("2.0", pbo.version);
	}

	@Test
	void productByTypeRecord() {
		// A key and IV are set before getDefault is called; the test relies only on Set_Data and
		// Get_Product using the same codec.
		DBCodecFactory.setKey(Base64.getUrlEncoder().encodeToString(new byte[32]), "iv".getBytes());
		IDBCodec codec = DBCodecFactory.getDefault();
		Product p = new Product();
		p.id = "prod1";
		p.name = "Game";
		ProductByTypeRecord rec = new ProductByTypeRecord();
		rec.uid = "u1";
		rec.Set_Data(p, codec);
		// Set_Data copies the product id into the record as well as encoding the product into
		// data.
		assertEquals("prod1", rec.id);
		ProductByTypeRecord read = new ProductByTypeRecord();
		// The reader gets the same uid and stored data as the writer before Get_Product decodes;
		// equal toString output stands for an equal product.
		read.uid = "u1";
		read.data = rec.data;
		assertEquals(p.toString(), read.Get_Product(codec).toString());
	}
}
