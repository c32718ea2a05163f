/*
 * Holds the language code "ko" as a shared constant.
 */
package t2v.app.life.smartphone.var;

public class Variable {
	
	public static final String T2V_LOCAL_KO = "ko";
}
