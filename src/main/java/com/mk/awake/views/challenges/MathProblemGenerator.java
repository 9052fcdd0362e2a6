/*
 * Builds one random arithmetic problem at construction time for a given difficulty.
 * generateProblem picks ranges for the level, fills the operators list and then the operands list,
 * and evaluates copies of both into answer. generateChoices then derives three distinct nearby
 * numbers from that answer, so it must run second. Nothing in the class changes these lists or the
 * answer after the constructor; the getters only format them.
 */
package com.mk.awake.views.challenges;

import com.mk.awake.util.Difficulty;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class MathProblemGenerator {
	@org.jetbrains.annotations.NotNull
	public static final Companion Companion = new Companion(null);
	private final Difficulty level;
	private final List<String> choices;
	/**
	 * Ends up with one entry more than operators; when printed, the operand at index i is followed
	 * by the operator at index i.
	 */
	private List<Integer> operands;
	private List<MathOperator> operators;

	private int answer;

	public MathProblemGenerator(Difficulty difficulty) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(difficulty, "level");


		this.level = difficulty;
		this.operands = new ArrayList<Integer>();
		this.operators = new ArrayList<MathOperator>();
		this.choices = new ArrayList<String>();
		generateProblem();
		generateChoices();
   }

	private void generateProblem() {
		boolean useTimes;
		int numOperands;
		int numNegatives;
		int maxOperand;
		int maxOperandTimes;
		int minOperand;
		int minOperandTimes;

		switch (this.level) {
			case EASY:
				numOperands = 2;
				break;
			case NORMAL:
				// nextInt(1) always returns 0, so NORMAL always gets 2 operands, while HARD and
				// EXPERT get 2 or 3.
				numOperands = new Random().nextInt(1) + 2;
				break;
			case HARD:
				numOperands = new Random().nextInt(2) + 2;
				break;
			case EXPERT:
				numOperands = new Random().nextInt(2) + 2;
				break;
			default:
				throw new kotlin.NoWhenBranchMatchedException();
		}

		switch (this.level) {
			case EASY:
				// Sets how many operands may be negated: always 0 for EASY, 0 or 1 for NORMAL and
				// HARD, and 0 to 2 for EXPERT.
				numNegatives = new Random().nextInt(1);
				break;
			case NORMAL:
				numNegatives = new Random().nextInt(2);
				break;
			case HARD:
				numNegatives = new Random().nextInt(2);
				break;
			case EXPERT:
				numNegatives = new Random().nextInt(3);
				break;
			default:
				throw new kotlin.NoWhenBranchMatchedException();

		}
		switch (this.level) {
			case EASY:
				maxOperand = 20;
				break;
			case NORMAL:
				maxOperand = 60;
				break;
			case HARD:
				maxOperand = 100;
				break;
			case EXPERT:
				maxOperand = 1000;
				break;
			default:
				throw new kotlin.NoWhenBranchMatchedException();
		}

		switch (this.level) {
			case EASY:
				maxOperandTimes = 5;
				break;
			case NORMAL:
				maxOperandTimes = 10;
				break;
			case HARD:
				maxOperandTimes = 20;
				break;
			case EXPERT:
				maxOperandTimes = 50;
				break;
			default:
				throw new kotlin.NoWhenBranchMatchedException();
		}
		switch (this.level) {
			case EASY:
				// Resulting lower bounds: EASY 1, NORMAL 1 to 5, HARD 5 to 14, EXPERT 5 to 24.
				minOperand = new Random().nextInt(1) + 1;
				break;
			case NORMAL:
				minOperand = new Random().nextInt(5) + 1;
				break;
			case HARD:
				minOperand = new Random().nextInt(10) + 5;
				break;
			case EXPERT:
				minOperand = new Random().nextInt(20) + 5;
				break;
			default:
				throw new kotlin.NoWhenBranchMatchedException();
		}

		switch (this.level) {
			case EASY:
				minOperandTimes = 1;
				break;
			case NORMAL:
				// Lower bound used next to a multiplication: NORMAL 3 to 7, HARD 5 to 9, EXPERT 7
				// to 11.
				minOperandTimes = new Random().nextInt(5) + 3;
				break;
			case HARD:
				minOperandTimes = new Random().nextInt(5) + 5;
				break;
			case EXPERT:
				minOperandTimes = new Random().nextInt(5) + 7;
				break;
			default:
				throw new kotlin.NoWhenBranchMatchedException();
		}
		switch (this.level) {
			case EASY:
				useTimes = false;
				break;
			case NORMAL:
			case HARD:
			case EXPERT:
				useTimes = true;
				break;
			default:
				throw new kotlin.NoWhenBranchMatchedException();
		}

		// one operator fewer than operands
		for (int i = 0; i < numOperands - 1; i++) {
			addOperator(useTimes);
		}
		Object previousOperator = null;
		int counter = 1;
		int operatorIndex = 0;
		timber.log.Timber.d("generateMathProblem() --------------");
		for (int i = 0; i < numOperands; i++) {
			boolean isPositive = true;
			// Each operand is negated with even odds while the budget lasts, so earlier operands
			// are likelier to be negative.
			if (numNegatives > 0 && randomBoolean()) {
				numNegatives--;
				isPositive = false;
			}
			// the operator index advances on every second operand
			if (counter % 2 == 0) {
				operatorIndex++;
			}
			counter++;

			Object currentOperator = kotlin.collections.CollectionsKt.getOrNull(operators, operatorIndex);
			// With three operands the lookups are operators 0, 1, 1, so the middle operand uses
			// the TIMES ranges if either operator is TIMES, and the last operand does if the
			// second operator is. With two operands the second lookup finds nothing, and the first
			// operator decides for both.
			boolean previousWasTimes = currentOperator == MathOperator.TIMES || previousOperator == MathOperator.TIMES;
			previousOperator = kotlin.collections.CollectionsKt.getOrNull(operators, operatorIndex);
			int maxValue = previousWasTimes ? maxOperandTimes : maxOperand;
			int minValue = previousWasTimes ? minOperandTimes : minOperand;
			timber.log.Timber.d("generateMathProblem() - previously times operator: " + previousWasTimes + " - max value: " + maxValue + ": Index: " + operatorIndex + "- Operator: " + kotlin.collections.CollectionsKt.getOrNull(operators, operatorIndex));
			addOperand(maxValue, minValue, isPositive);
		}
		// evaluate collapses the lists it is given in place, so copies are passed; otherwise
		// getProblemText would print only the result.
		ArrayList operandsCopy = new ArrayList();
		operandsCopy.addAll(operands);
		ArrayList operatorsCopy = new ArrayList();
		operatorsCopy.addAll(operators);
		this.answer = evaluate(operandsCopy, operatorsCopy);
	}

	private void generateChoices() {
		ArrayList candidates = new ArrayList();
		while (candidates.size() < 3) {

			// The offset lies in 10 to 19 in either direction, so no choice equals the answer; for
			// example, answer 7 can yield 17, -5 or 26.
			boolean above = new Random().nextBoolean();
			int offset = new Random().nextInt(10) + 10;
			int choice = above ? this.answer + offset : this.answer - offset;
			// Strings are compared, so a repeated value is skipped and the loop keeps drawing
			// until three distinct values exist.
			if (!candidates.contains(String.valueOf(choice))) {
				candidates.add(String.valueOf(choice));
			}
		}
		this.choices.clear();
		this.choices.addAll(candidates);
	}

	private int findOperatorIndex(MathOperator op, List<MathOperator> operatorList) {
		
		// Returns the position of the first op in operatorList, or -1 when op does not occur.
		// evaluate ends that pass on -1.
		return operatorList.indexOf(op);
	}

	private void addOperand(int max, int min, boolean isPositive) {

		// nextInt(max) yields 0 to max - 1, so values run from min to max + min - 1; EASY gives 1
		// to 20.
		int value = new Random().nextInt(max) + min;
		this.operands.add(Integer.valueOf(!isPositive ? value * -1 : value));
	}

	private void addOperator(boolean useTimes) {
		// Without TIMES only the first two constants, PLUS and MINUS, can be drawn, so
		// MathOperator must keep TIMES third.
		int index = new Random().nextInt(useTimes ? 3 : 2);
		this.operators.add(MathOperator.values()[index]);
	}

	private boolean randomBoolean() {
		return new Random().nextBoolean();
	}

	// multiplications first, then subtractions, then additions. Subtractions are merged left to
	// right before any addition, so a - b + c gives (a - b) + c.
	private int evaluate(List<Integer> operandList, List<MathOperator> operatorList) {
		// Precondition: operandList has exactly one entry more than operatorList. Each merge puts
		// the result in the left operand and removes the right operand and the operator, which
		// keeps that balance.
		while (operandList.size() > 1) {
			while (true) {
				int findOperatorIndex = findOperatorIndex(MathOperator.TIMES, operatorList);
				if (findOperatorIndex == -1) {
					break;
				}
				// For example, [5, 3, 2] with [MINUS, TIMES]: TIMES at index 1 gives [5, 6] and
				// [MINUS], then 5 - 6 leaves [-1].
				operandList.set(findOperatorIndex, Integer.valueOf(operandList.get(findOperatorIndex).intValue() * operandList.get(findOperatorIndex + 1).intValue()));
				operandList.remove(findOperatorIndex + 1);
				operatorList.remove(findOperatorIndex);
			}
			while (true) {
				int findOperatorIndex2 = findOperatorIndex(MathOperator.MINUS, operatorList);
				if (findOperatorIndex2 == -1) {
					break;
				}
				operandList.set(findOperatorIndex2, Integer.valueOf(operandList.get(findOperatorIndex2).intValue() - operandList.get(findOperatorIndex2 + 1).intValue()));
				operandList.remove(findOperatorIndex2 + 1);
				operatorList.remove(findOperatorIndex2);
			}
			while (true) {
				int findOperatorIndex3 = findOperatorIndex(MathOperator.PLUS, operatorList);
				if (findOperatorIndex3 == -1) {
					break;
				}
				operandList.set(findOperatorIndex3, Integer.valueOf(operandList.get(findOperatorIndex3).intValue() + operandList.get(findOperatorIndex3 + 1).intValue()));
				operandList.remove(findOperatorIndex3 + 1);
				operatorList.remove(findOperatorIndex3);
			}
		}
		return operandList.get(0).intValue();
	}

	public final String getProblemText() {
		StringBuilder sb = new StringBuilder();
		int index = 0;
		// Each operand is followed by its operator's symbol, and the last operand has none;
		// operands [4, -3] with [MINUS] print "4 - -3 " with a trailing space.
		for (int operand : operands) {
			MathOperator operator = kotlin.collections.CollectionsKt.getOrNull(operators, index);
			sb.append(operand + " " + (operator == null ? "" : operator.getType() + " "));
			index++;
		}
		String text = sb.toString();
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "text.toString()");
		return text;
	}

	@org.jetbrains.annotations.NotNull
	public final String getAnswerText() {
		return String.valueOf(answer);
	}

	@org.jetbrains.annotations.NotNull
	public final List<String> getChoices() {
	return choices;
	}

	/**
	 * Holds no members; the marker-taking constructor only delegates to the private one so that
	 * the static Companion field can be created.
	 */
	public static final class Companion {
		private Companion() {
		}

		public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}
	}
}
