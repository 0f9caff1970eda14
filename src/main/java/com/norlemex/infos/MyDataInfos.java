/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.norlemex.infos;

public class MyDataInfos {
}
