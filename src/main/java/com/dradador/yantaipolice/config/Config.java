/*
 * Assembles the server origin from scheme, host and port; URL appends the /econsole API root.
 */
package com.dradador.yantaipolice.config;

public class Config {
  public final static String HTTP = "https";
  public final static String HOST = "zwfw.ytga.gov.cn";
  public final static int PORT = 443;
  public final static String GOVURL = HTTP+"://"+HOST+":"+PORT;
  public final static String URL = HTTP+"://"+HOST+":"+PORT+"/econsole";
}
