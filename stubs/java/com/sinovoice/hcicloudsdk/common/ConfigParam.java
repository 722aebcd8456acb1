// Part of the stand-in for the Sinovoice HCI cloud SDK (com.sinovoice.hcicloudsdk, not served
// here): the "key=value,key=value" configuration string that its parameter classes build.
package com.sinovoice.hcicloudsdk.common;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigParam {
	private final Map<String, String> params = new LinkedHashMap<>();

	public void addParam(String key, String value) {
		params.put(key, value);
	}

	public String getStringConfig() {
		StringBuilder config = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			if (config.length() > 0) {
				config.append(',');
			}
			config.append(param.getKey()).append('=').append(param.getValue());
		}
		return config.toString();
	}
}
