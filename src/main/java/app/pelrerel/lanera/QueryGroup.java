/*
 * Tree node of a parsed query: a group code, a list of QueryTerm objects and a list of nested
 * QueryGroup children. toString prints the node as "[code]{" followed by one bracketed field,
 * text, boost and type name for each term, then the children in parentheses, recursing through
 * each child's toString.
 */
package app.pelrerel.lanera;

import java.util.ArrayList;

public final class QueryGroup {

	public int groupCode = 0;
	public ArrayList terms = null;
	public ArrayList subGroups = null;

	public QueryGroup() {
		groupCode = 0;
		terms = new ArrayList();
		subGroups = new ArrayList();
	}

	public final void addTerm(final QueryTerm refA) {
		terms.add(refA);
	}

	@Override
	public final String toString() {
		// The lists are public and can be set to null from outside; the group then prints as "[]".
		if (terms == null || subGroups == null)
			return "[]";
		final StringBuffer sbuff = new StringBuffer();
		int i = 0;
		sbuff.append("[" + this.groupCode + "]{");
		for (i = 0; i < terms.size(); i++) {
			// queryType 0 to 4 maps to TermQuery, PhraseQuery, PrefixQuery, SuffixQuery and
			// WildcardQuery; any other value prints as Unknown Query Type.
			sbuff.append(new StringBuilder().append("[").append(((QueryTerm) terms.get(i)).field).append("]").append("[")
					.append(((QueryTerm) terms.get(i)).text).append("]").append("[")
					.append(((QueryTerm) terms.get(i)).boost).append("]")
					.append("[").append((((QueryTerm) terms.get(i)).queryType == 0) ? "TermQuery"
							: (((QueryTerm) terms.get(i)).queryType == 1) ? "PhraseQuery"
									: (((QueryTerm) terms.get(i)).queryType == 2) ? "PrefixQuery"
											: (((QueryTerm) terms.get(i)).queryType == 3) ? "SuffixQuery"
													: (((QueryTerm) terms.get(i)).queryType == 4) ? "WildcardQuery"
															: ("Unknown Query Type"))
					.append("]").toString());
		}
		if (subGroups.size() > 0) {
			sbuff.append("(");
			for (i = 0; i < subGroups.size(); i++) {
				sbuff.append(((QueryGroup) subGroups.get(i)).toString());
			}
			sbuff.append(")");
		}
		sbuff.append("}");
		return sbuff.toString();
	}
}
