package com.solderio.common.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StreamToStringUtil {

	
	/***
	 * Stream Convert to String
	 * @param is InputStream
	 * @return String
	 */
	public static String Stream2String(InputStream is) {
        // Decodes with the platform default charset and a 16 KB buffer.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is), 16 * 1024);
        StringBuilder sb = new StringBuilder();
        String line = "";
        try {
            while ((line = reader.readLine()) != null) {
                // Line endings become "\n", including after the last line.
                sb.append(line + "\n");
                System.out.println(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;// 读取中断，不返回不完整的文本
        } finally {
            try {
                // Always closes the stream, even after a read error.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
	
	
}
