<?xml version="1.0" encoding="UTF-8"?>
<!-- Statistics of a salary declaration as XSL-FO: the logo, the company, a line for each person
     (period, gross salary, net salary, annuity) and the totals. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
	xmlns:fo="http://www.w3.org/1999/XSL/Format"
	xmlns:sd="http://www.telvaro.ch/lohnstandard/SalaryDeclaration"
	exclude-result-prefixes="sd">

	<xsl:param name="swissdeclogo"/>

	<xsl:template match="/">
		<xsl:variable name="company" select="//sd:Company"/>
		<fo:root>
			<fo:layout-master-set>
				<fo:simple-page-master master-name="A4" page-height="297mm" page-width="210mm" margin="15mm">
					<fo:region-body/>
				</fo:simple-page-master>
			</fo:layout-master-set>
			<fo:page-sequence master-reference="A4">
				<fo:flow flow-name="xsl-region-body" font-family="Helvetica" font-size="9pt">
					<fo:block text-align="end"><fo:external-graphic src="url({string($swissdeclogo)})"/></fo:block>
					<fo:block font-size="16pt" font-weight="bold" space-after="4mm">Statistik / Statistique</fo:block>
					<fo:block font-size="11pt"><xsl:value-of select="$company/sd:Name"/></fo:block>
					<fo:block space-after="6mm">
						<xsl:value-of select="$company/sd:Address/sd:Street"/>, <xsl:value-of select="$company/sd:Address/sd:ZipCode"/>
						<xsl:text> </xsl:text><xsl:value-of select="$company/sd:Address/sd:City"/>
					</fo:block>
					<fo:table table-layout="fixed">
						<fo:table-column column-width="48mm"/>
						<fo:table-column column-width="30mm"/>
						<fo:table-column column-width="35mm"/>
						<fo:table-column column-width="25mm"/>
						<fo:table-column column-width="25mm"/>
						<fo:table-column column-width="17mm"/>
						<fo:table-header font-weight="bold">
							<fo:table-row>
								<fo:table-cell><fo:block>Person</fo:block></fo:table-cell>
								<fo:table-cell><fo:block>AHV-Nr. / No AVS</fo:block></fo:table-cell>
								<fo:table-cell><fo:block>Zeitraum / Période</fo:block></fo:table-cell>
								<fo:table-cell><fo:block text-align="end">Bruttolohn</fo:block></fo:table-cell>
								<fo:table-cell><fo:block text-align="end">Nettolohn</fo:block></fo:table-cell>
								<fo:table-cell><fo:block text-align="end">Rente</fo:block></fo:table-cell>
							</fo:table-row>
						</fo:table-header>
						<fo:table-body>
							<xsl:for-each select="//sd:Person">
								<xsl:variable name="p" select="sd:Particulars"/>
								<xsl:variable name="periods" select="sd:TaxSalaries/*/sd:Period"/>
								<fo:table-row>
									<fo:table-cell><fo:block><xsl:value-of select="concat($p/sd:Lastname, ' ', $p/sd:Firstname)"/></fo:block></fo:table-cell>
									<fo:table-cell><fo:block><xsl:value-of select="$p/sd:SocialInsuranceIdentification"/></fo:block></fo:table-cell>
									<fo:table-cell><fo:block>
										<xsl:for-each select="$periods">
											<xsl:sort select="sd:from"/>
											<xsl:if test="position() = 1"><xsl:value-of select="sd:from"/></xsl:if>
										</xsl:for-each>
										<xsl:if test="$periods"> - </xsl:if>
										<xsl:for-each select="$periods">
											<xsl:sort select="sd:until" order="descending"/>
											<xsl:if test="position() = 1"><xsl:value-of select="sd:until"/></xsl:if>
										</xsl:for-each>
									</fo:block></fo:table-cell>
									<fo:table-cell><fo:block text-align="end"><xsl:value-of select="format-number(sum(sd:TaxSalaries/sd:TaxSalary/sd:GrossIncome), '0.00')"/></fo:block></fo:table-cell>
									<fo:table-cell><fo:block text-align="end"><xsl:value-of select="format-number(sum(sd:TaxSalaries/sd:TaxSalary/sd:NetIncome), '0.00')"/></fo:block></fo:table-cell>
									<fo:table-cell><fo:block text-align="end"><xsl:value-of select="format-number(sum(sd:TaxSalaries/sd:TaxAnnuity/sd:Income), '0.00')"/></fo:block></fo:table-cell>
								</fo:table-row>
							</xsl:for-each>
							<fo:table-row font-weight="bold">
								<fo:table-cell number-columns-spanned="3"><fo:block space-before="3mm">Total <xsl:value-of select="count(//sd:Person)"/> Personen / personnes</fo:block></fo:table-cell>
								<fo:table-cell><fo:block space-before="3mm" text-align="end"><xsl:value-of select="format-number(sum(//sd:TaxSalary/sd:GrossIncome), '0.00')"/></fo:block></fo:table-cell>
								<fo:table-cell><fo:block space-before="3mm" text-align="end"><xsl:value-of select="format-number(sum(//sd:TaxSalary/sd:NetIncome), '0.00')"/></fo:block></fo:table-cell>
								<fo:table-cell><fo:block space-before="3mm" text-align="end"><xsl:value-of select="format-number(sum(//sd:TaxAnnuity/sd:Income), '0.00')"/></fo:block></fo:table-cell>
							</fo:table-row>
						</fo:table-body>
					</fo:table>
				</fo:flow>
			</fo:page-sequence>
		</fo:root>
	</xsl:template>
</xsl:stylesheet>
