/*
 * Holds the server endpoints the app uses for word, sentence and lesson data, plus a helper that
 * finds the device's own IP address.
 */
package com.pridalia.app.utils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class HttpUtil {
    //单词相关
    public static final String BASEURL = "http://www.english-study.example/InitStudy/servlet/com.init.androidApp.servlet";
    public static final String COMMITURL = "http://www.english-study.example/InitStudy/rest/quizflow/update";
    //句子相关
    public static final String SENTENCE_TEST_URL = "http://www.english-study.example/InitStudy/sentenceInit/data/sentenceQuizData.jsp";
    //课文相关
    public static final String TEACHURL = "http://www.english-study.example/InitTeach/struts/teach/";
    //Android本机的IP地址
    public static String getHostIp() {
        try {
            // Walks every network interface and its addresses and returns the first non-loopback
            // one it finds, which may be IPv4 or IPv6 depending on enumeration order.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> ipAddr = intf.getInetAddresses(); ipAddr.hasMoreElements();) {
                    InetAddress inetAddress = ipAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        }
        catch (SocketException ex) {
        } catch (Exception ex) {
        }
        // Reached when no non-loopback address exists or when enumeration throws, since both
        // exceptions are swallowed.
        return null;
    }

}
