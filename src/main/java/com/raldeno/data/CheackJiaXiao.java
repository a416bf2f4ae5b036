package com.raldeno.data;

/**
 * 验证教校
 *
 */

public class CheackJiaXiao {

}
