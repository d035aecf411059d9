package com.valvora.MFBOSS.util;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * SOAP call for the publisher's store cards, made the way LektzService makes its calls (SOAP 1.1
 * envelope, action = WSDL address + "/" + operation, 120 s timeout). The reply is the JSON text
 * {"output":{"Result":{"AppDetail":{..},"User":{..},"slider_sections":[..]}}}; null on any failure.
 */
public class SoapClass {

	private static final String NAMESPACE = "https://api.portal.example/app/webroot/api/index.php?wsdl";

	public String viewcarddata(String publisherId) {
		String METHOD_NAME = "viewcarddata";
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("publisherId", publisherId);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(NAMESPACE, 120000);
		try {
			androidHttpTransport.call(NAMESPACE + "/" + METHOD_NAME, envelope);
			return envelope.getResponse().toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
