/*
 * Posts form-encoded parameters to a URL on a background thread, then hands the whole response
 * text, or an error marker, to a listener on the main thread. Callers set the listener first, then
 * execute with the URL and a charset flag.
 */
package t2v.app.life.smartphone.protocol;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

import t2v.app.life.smartphone.com.LinkApp;
import t2v.app.life.smartphone.var.SendParameter;
import t2v.app.life.smartphone.var.t2vConfig;

public class ServerInterface extends AsyncTask<String, String, String> {
	 
	String mErrorMsg = "";
	public interface OnTaskExecutionFinished {
		void OnTaskFinishedEvent(String ServerResult);
	}
	
	private OnTaskExecutionFinished _task_finished_event;

	ArrayList<SendParameter> mParams;

	/**
	 * With a null list the request body is written empty.
	 */
	public ServerInterface(ArrayList<SendParameter> aParams){
		if(aParams != null)
			mParams = aParams;
		else
			mParams = null;	
	}
	
	/**
	 * A listener must be set before the task runs, because onPostExecute calls it without a check;
	 * a null argument is ignored here.
	 */
	public void setOnTaskFinishedEvent(OnTaskExecutionFinished task_event) {
		if (task_event != null) {
			_task_finished_event = task_event;
		}
	}

	@Override
	protected String doInBackground(String... url) {
		StringBuffer sendBuf = new StringBuffer();
		StringBuffer resultBuf = new StringBuffer();
		
		try{
			mErrorMsg = "";
			
			if(mParams != null)
			{
				for(int i=0; i<mParams.size(); i++)
				{
					// Pairs are joined as name=value with & between them, so parameters a=1 and
					// b=2 give a=1&b=2.
					if(i > 0)
						sendBuf.append("&");
					
					if(url[1].equals("utf8"))
						sendBuf.append(URLEncoder.encode(mParams.get(i).paramName, t2vConfig.getEncodeUTF8())).append("=").append(URLEncoder.encode(mParams.get(i).paramValue,t2vConfig.getEncodeUTF8()));
					else
						sendBuf.append(URLEncoder.encode(mParams.get(i).paramName, t2vConfig.getEncodeEUCKR())).append("=").append(URLEncoder.encode(mParams.get(i).paramValue,t2vConfig.getEncodeEUCKR()));
				}	
			}
			
			URL serverUrl = new URL(url[0]);
			URLConnection conn = serverUrl.openConnection();
			
			if(conn != null)
			{
			    conn.setConnectTimeout(3000);
				// Turning on output makes an HTTP request a POST whose body is the encoded
				// parameters.
				conn.setDoOutput(true);
				conn.setDoInput(true);
				
				OutputStreamWriter os = new OutputStreamWriter(conn.getOutputStream());
				os.write(sendBuf.toString());				
				os.flush();
				
				BufferedReader br;
				String line;
			
				
				if(url[1].equals("utf8"))
					br = new BufferedReader(new InputStreamReader(conn.getInputStream(), t2vConfig.getEncodeUTF8()));
				else
					br = new BufferedReader(new InputStreamReader(conn.getInputStream(), t2vConfig.getEncodeEUCKR()));

				// Lines are joined without their line breaks.
				while((line = br.readLine()) != null)
				{
					resultBuf.append(line);
				}
				
				os.close();
				br.close();
			}else
			{
				mErrorMsg = LinkApp.HTTP_SVR_ERROR;
				return LinkApp.HTTP_SVR_ERROR;
			}	
		}catch(Exception e)
		{
			// Any failure, including a missing url[1], is reported by returning
			// LinkApp.HTTP_SVR_ERROR instead of throwing.
			Log.d("msg", "URL Connection Error ==>"+e.getMessage());
			mErrorMsg = LinkApp.HTTP_SVR_ERROR;
			return LinkApp.HTTP_SVR_ERROR;
		}
		
		return resultBuf.toString();
	 }
	
	@Override
	public void onPostExecute(String serverResult) {
		
		_task_finished_event.OnTaskFinishedEvent(serverResult);		
	}
}
