package com.norveto.rainbow;

import android.content.Context;

import com.norveto.rainbow.util.Codec;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  @描述：每一个公开方法对应一个请求类型
 */
public class ApiClient {

	public static final String baseUrl = Codec.decode("");
	
	private static ApiClient instance;
	private Request request;
	private Context context;

	private ApiClient(Context context) {
		this.context = context;
		request = new Request(this.context);
	}
	
	public static ApiClient getInstance(Context context) {
		if(instance == null) {
			instance = new ApiClient(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * 发送请求
	 * 
	 * @param url
	 *            请求的地址
	 * @param param
	 *            请求的参数
	 * 
	 * @return 返回响应
	 */
	private InputStream postRequest(final String url, byte[] param) {
		InputStream is = null;
		
		HttpClient client = HttpClientFactory.getClient(context);
		if (client != null) {
			HttpPost post = new HttpPost(url);
			if (param != null)
				post.setEntity(new ByteArrayEntity(param));
			
			int count = 0;
			while (count < 2) {
				HttpResponse response;
				try {
					response = client.execute(post);
					String status = String.valueOf(response.getStatusLine()
							.getStatusCode());
					if(status.startsWith("2")) {
						is = response.getEntity().getContent();
						break;
					}
					response.getEntity().consumeContent();
				} catch (ClientProtocolException e) {
				} catch (IOException e) {
				}
				count++;
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		}

		return is;
	}

	
	/**
	 * 获取响应体中的文本
	 * 
	 * @param in
	 * @return
	 */
	private String readText(InputStream in) {
		BufferedReader br = null;
		String data = null;
		if (in != null) {
			StringBuilder builder = new StringBuilder();
			try {
				br = new BufferedReader(new InputStreamReader(in));
				String line = null;
				while ((line = br.readLine()) != null) {
					builder.append(line);
				}
				data = builder.toString();
			} catch (Exception e) {
			} finally {
				try {
					if (br != null)
						br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					if (in != null)
						in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return data;
	}
	
	
	/**
	 * @param params 请求参数 
	 */
	private String buildQuery(HashMap params) {
		String url = baseUrl;
		if (params != null) {
			StringBuffer sbLink = null;
			Iterator<String> i = params.keySet().iterator();
			while (i.hasNext()) {
				String key = i.next();
				String value = (String) params.get(key);
				
				if(null == sbLink) {
					sbLink = new StringBuffer();
					sbLink.append("?");
				} else {
					sbLink.append("&");
				}
				
				sbLink.append(key).append("=").append(value);
			}
			url += sbLink.toString();
		}
		return url;
	}
	
	/**
	 * @return 序列化后的请求实体对象 
	 */
	private byte[] buildBody() {
		byte[] params = null;
		JSONObject json = new JSONObject();
		try {
			json.put(request.getKey(), request.getValue());
			params = Codec.encode(json.toString()).getBytes();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return params;
	}
	
	
	/**
	 * 
	 * @功能：发送 requestId=1 的请求
	 * @return:Result
	 */
	public Result requestInfo(String apkPackage) {
		Result result = null;
		
		HashMap params = new HashMap();
		params.put("requestId", "1");
		
		String url = buildQuery(params);
		request.apkPackage = apkPackage;
		
		InputStream in = postRequest(url, buildBody());
		if(in != null) {
			String response = readText(in);
			if(response != null) {
				response = Codec.decode(response);
				result = (Result) JsonParser.parseObject(Result.class, response);
			}
		}
		return result;
	}
	
	
	/**
	 * 
	 * @功能：发送 requestId=0 的请求
	 * @return:HashMap，包含实体对象和广告
	 */
	public HashMap fetchAll(String themeId, String apkPackage) {
		HashMap<String, Object> map = null;
		
		HashMap params = new HashMap();
		params.put("requestId", "0");
		
		String url = buildQuery(params);
		request.apkPackage = apkPackage;
		request.themeId = themeId;
		
		InputStream in = postRequest(url, buildBody());
		if(in != null) {
			String response = readText(in);
			if(response != null) {
				response = Codec.decode(response);
				map = new HashMap<String, Object>();
				Result result = (Result) JsonParser.parseObject(Result.class, response);
				AdBody[] ads = (AdBody[])JsonParser.parseArray(AdBody.class, response);
				map.put(Result.class.getName(), result);
				map.put(AdBody.class.getName(), ads);
			}
		}
		return map;
	}
	
}
