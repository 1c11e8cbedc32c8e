/*
 * Command-line tool that loads two properties files and sorts their keys into left-only,
 * right-only and differing groups in a DiffResult. It then prints each group with its count. main
 * strips an optional leading -d flag, diff does the comparison and print writes the output. A file
 * that fails to load surfaces as a ParseException.
 */
package com.taldavel.eb2.hybris.configtool;

import com.taldavel.eb2.hybris.configtool.utils.PropertiesUtils;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

public class PropertiesDiff {

	public static void main(String[] args) {
		boolean debug = false;

		// With -d first, three arguments are needed; otherwise two are needed. For example, ["-d",
		// "a", "b"] passes and sets offset to 1, while ["-d", "a"] prints usage.
		if (args.length < 2 || (args[0].equals("-d") && args.length < 3)) {
			usage();
		}
		else {
			int offset = 0;
			if (args[0].equals("-d")) {
				debug = true;
				offset++;
			}
			try {
				PropertiesDiff propertiesDiff = new PropertiesDiff();
				DiffResult diffResult = propertiesDiff.diff(new File(args[offset]), new File(args[offset + 1]));
				propertiesDiff.print(diffResult);
			}
			catch (ParseException e) {
				if (debug) {
					e.printStackTrace();
				}
				else {
					System.out.println(e.getMessage());
				}
			}
		}
	}

	PropertiesDiff() {}

	protected DiffResult diff(File fLeft, File fRight) throws ParseException {

		Properties pLeft;
		try {
			pLeft = PropertiesUtils.load(fLeft);
		}
		catch (IOException e) {
			throw new ParseException("Failed to load " + fLeft, e);
		}

		Properties pRight;
		try {
			pRight = PropertiesUtils.load(fRight);
		}
		catch (IOException e) {
			throw new ParseException("Failed to load " + fRight, e);
		}

		// perform diff
		DiffResult diffResult = new DiffResult();
		
		// Keys present on both sides are compared with equals, and equal values are not recorded,
		// so each key lands in at most one group.
		for (Object key : pLeft.keySet()) {
			if (!pRight.containsKey(key)) {
				diffResult.addLeftOnly(key, pLeft.get(key));
			}
			else {
				Object vLeft = pLeft.get(key);
				Object vRight = pRight.get(key);
				if (!vLeft.equals(vRight)) {
					diffResult.addDiff(key, vLeft, vRight);
				}
			}
		}
		// This second pass only picks up keys missing from the left, because shared keys were
		// handled in the first pass.
		for (Object key : pRight.keySet()) {
			if (!pLeft.containsKey(key)) {
				diffResult.addRightOnly(key, pRight.get(key));
			}
		}

		return diffResult;
	}

	protected void print(DiffResult diffResult) {
		System.out.println("Left only: (" + diffResult.getLeftOnly().size() + ")");
		for (Object key : diffResult.getLeftOnly().keySet()) {
			System.out.println(key + "\t\t\t" + diffResult.getLeftOnly().get(key));
		}
		System.out.println();
		System.out.println("Right only: (" + diffResult.getRightOnly().size() + ")");
		for (Object key : diffResult.getRightOnly().keySet()) {
			System.out.println(key + "\t\t\t" + diffResult.getRightOnly().get(key));
		}
		System.out.println();
		System.out.println("Different: (" + diffResult.getDiff().size() + ")");
		for (Object key : diffResult.getDiff().keySet()) {
			// Entries in the diff group are ValuePair instances, as stored by addDiff.
			ValuePair valuePair = (ValuePair) diffResult.getDiff().get(key);
			System.out.println(key + "\t\t\t" + valuePair.getLeft() + "\t\t" + valuePair.getRight());
		}
		System.out.println();
	}

	private final static void usage() {
		System.out.println("pdiff [leftFile] [rightFile]\n");
	}

}
