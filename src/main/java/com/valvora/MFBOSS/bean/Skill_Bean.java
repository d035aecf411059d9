package com.valvora.MFBOSS.bean;

/**
 * Reply type of ApiInterface.getTopRatedMovies; no member of it is read anywhere.
 */
public class Skill_Bean {
}
