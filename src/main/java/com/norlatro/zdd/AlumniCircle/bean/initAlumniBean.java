package com.norlatro.zdd.AlumniCircle.bean;

/**
 * The alumni circle's answer to saved identity data; the app reads only its status.
 */
public class initAlumniBean {
}
