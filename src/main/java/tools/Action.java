/*
 * A message to an entity: an action code and six number slots, of which ACTION_CREATE_POS reads
 * par1 and par2 as the position.
 */
package tools;

public class Action {
	public int action;
	public float par1, par2, par3, par4, par5, par6;
}
