<?xml version="1.0" encoding="UTF-8"?>
<!-- Salary certificates as XSL-FO: a page for each TaxSalary (salary certificate) and each
     TaxAnnuity (annuity certificate) of the persons fromPerson..toPerson, with the company, the
     person's address in the envelope window (alignment left or right), the period, the numbered
     figures, the remarks, the barcode from tempDir and the signature state. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
	xmlns:fo="http://www.w3.org/1999/XSL/Format"
	xmlns:sd="http://www.telvaro.ch/lohnstandard/SalaryDeclaration"
	exclude-result-prefixes="sd">

	<xsl:decimal-format name="ch" grouping-separator="'"/>

	<xsl:param name="Version" select="'1.0'"/>
	<xsl:param name="tempDir" select="'temp'"/>
	<xsl:param name="sigValue"/>
	<xsl:param name="ownerSig"/>
	<xsl:param name="issuerSig"/>
	<xsl:param name="companySig"/>
	<xsl:param name="fromPerson" select="1"/>
	<xsl:param name="toPerson" select="1"/>
	<xsl:param name="alignment" select="'right'"/>
	<xsl:param name="backgroundImage"/>
	<xsl:param name="Arrow"/>
	<xsl:param name="SigOK"/>
	<xsl:param name="SigBroken"/>
	<xsl:param name="SigNotChecked"/>
	<xsl:param name="SignatureMissing"/>
	<xsl:param name="verbose"/>
	<xsl:param name="standardRemarksFile"/>
	<xsl:param name="cantonLangFile"/>

	<xsl:variable name="remarks" select="document(string($standardRemarksFile))/StandardRemarks"/>
	<xsl:variable name="cantons" select="document(string($cantonLangFile))/Cantons"/>
	<xsl:variable name="company" select="//sd:Company"/>
	<xsl:variable name="from" select="number(string($fromPerson))"/>
	<xsl:variable name="to" select="number(string($toPerson))"/>

	<xsl:template match="/">
		<fo:root>
			<fo:layout-master-set>
				<fo:simple-page-master master-name="A4" page-height="297mm" page-width="210mm" margin-top="15mm" margin-bottom="10mm" margin-left="0mm" margin-right="0mm">
					<fo:region-body background-image="url({string($backgroundImage)})"/>
				</fo:simple-page-master>
			</fo:layout-master-set>
			<xsl:for-each select="(//sd:Person)[position() &gt;= $from and position() &lt;= $to]">
				<xsl:variable name="index" select="count(preceding::sd:Person) + 1"/>
				<xsl:for-each select="sd:TaxSalaries/sd:TaxSalary">
					<xsl:call-template name="certificate">
						<xsl:with-param name="title">Lohnausweis / Certificat de salaire</xsl:with-param>
						<xsl:with-param name="barcode" select="concat($tempDir, '/bcdImage_', $index, '_0_', position(), '.png')"/>
					</xsl:call-template>
				</xsl:for-each>
				<xsl:for-each select="sd:TaxSalaries/sd:TaxAnnuity">
					<xsl:call-template name="certificate">
						<xsl:with-param name="title">Rentenbescheinigung / Attestation de rentes</xsl:with-param>
						<xsl:with-param name="barcode" select="concat($tempDir, '/bcdImage_', $index, '_', position(), '_0.png')"/>
					</xsl:call-template>
				</xsl:for-each>
			</xsl:for-each>
		</fo:root>
	</xsl:template>

	<!-- one page; the context is the TaxSalary or TaxAnnuity -->
	<xsl:template name="certificate">
		<xsl:param name="title"/>
		<xsl:param name="barcode"/>
		<xsl:variable name="p" select="../../sd:Particulars"/>
		<xsl:variable name="window">
			<xsl:choose>
				<xsl:when test="$alignment = 'left'">20mm</xsl:when>
				<xsl:otherwise>120mm</xsl:otherwise>
			</xsl:choose>
		</xsl:variable>
		<xsl:variable name="sender">
			<xsl:choose>
				<xsl:when test="$alignment = 'left'">120mm</xsl:when>
				<xsl:otherwise>20mm</xsl:otherwise>
			</xsl:choose>
		</xsl:variable>
		<fo:page-sequence master-reference="A4">
			<fo:flow flow-name="xsl-region-body" font-family="Helvetica" font-size="9pt">
				<fo:block start-indent="{$sender}">
					<fo:block font-weight="bold"><xsl:value-of select="$company/sd:Name"/></fo:block>
					<fo:block><xsl:value-of select="$company/sd:Address/sd:Street"/></fo:block>
					<fo:block><xsl:value-of select="concat($company/sd:Address/sd:ZipCode, ' ', $company/sd:Address/sd:City)"/></fo:block>
				</fo:block>
				<fo:block start-indent="{$window}" space-before="15mm" space-after="15mm">
					<fo:block><xsl:value-of select="concat($p/sd:Firstname, ' ', $p/sd:Lastname)"/></fo:block>
					<fo:block><xsl:value-of select="$p/sd:Address/sd:Street"/></fo:block>
					<fo:block><xsl:value-of select="concat($p/sd:Address/sd:ZipCode, ' ', $p/sd:Address/sd:City)"/></fo:block>
				</fo:block>
				<fo:block start-indent="20mm" end-indent="20mm">
					<fo:block font-size="14pt" font-weight="bold" space-after="3mm"><xsl:value-of select="$title"/></fo:block>
					<fo:block>AHV-Nr. / No AVS: <xsl:value-of select="$p/sd:SocialInsuranceIdentification"/></fo:block>
					<fo:block>Geburtsdatum / Date de naissance: <xsl:value-of select="$p/sd:DateOfBirth"/></fo:block>
					<xsl:if test="$p/sd:Address/sd:Canton">
						<fo:block>Kanton / Canton: <xsl:value-of select="$cantons/Canton[@code = string($p/sd:Address/sd:Canton)]"/></fo:block>
					</xsl:if>
					<fo:block space-after="3mm">Zeitraum / Période: <xsl:value-of select="sd:Period/sd:from"/> - <xsl:value-of select="sd:Period/sd:until"/></fo:block>
					<fo:table table-layout="fixed">
						<fo:table-column column-width="120mm"/>
						<fo:table-column column-width="40mm"/>
						<fo:table-body>
							<xsl:choose>
								<xsl:when test="self::sd:TaxAnnuity">
									<xsl:call-template name="figure"><xsl:with-param name="label">Rente / Rente</xsl:with-param><xsl:with-param name="value" select="sd:Income"/></xsl:call-template>
								</xsl:when>
								<xsl:otherwise>
									<xsl:call-template name="figure"><xsl:with-param name="label">1. Lohn / Salaire</xsl:with-param><xsl:with-param name="value" select="sd:Income"/></xsl:call-template>
									<xsl:call-template name="figure"><xsl:with-param name="label">2. Gehaltsnebenleistungen / Prestations salariales accessoires</xsl:with-param><xsl:with-param name="value" select="sd:FringeBenefits"/></xsl:call-template>
									<xsl:call-template name="figure"><xsl:with-param name="label">8. Bruttolohn total / Salaire brut total</xsl:with-param><xsl:with-param name="value" select="sd:GrossIncome"/></xsl:call-template>
									<xsl:call-template name="figure"><xsl:with-param name="label">9. Beiträge AHV/IV/EO/ALV/NBUV / Cotisations AVS/AI/APG/AC/AANP</xsl:with-param><xsl:with-param name="value" select="sd:Contributions"/></xsl:call-template>
									<xsl:call-template name="figure"><xsl:with-param name="label">11. Nettolohn / Salaire net</xsl:with-param><xsl:with-param name="value" select="sd:NetIncome"/></xsl:call-template>
									<xsl:call-template name="figure"><xsl:with-param name="label">13. Spesenvergütungen / Allocations pour frais</xsl:with-param><xsl:with-param name="value" select="sd:ChargesExpenses"/></xsl:call-template>
								</xsl:otherwise>
							</xsl:choose>
						</fo:table-body>
					</fo:table>
					<fo:block space-before="3mm" font-weight="bold">15. Bemerkungen / Observations</fo:block>
					<xsl:for-each select="sd:Remarks/sd:StandardRemark">
						<xsl:variable name="code" select="string(.)"/>
						<fo:block><xsl:value-of select="$remarks/Remark[@code = $code]/Text[@xml:lang = 'de']"/></fo:block>
					</xsl:for-each>
					<xsl:for-each select="sd:Remarks/sd:Remark">
						<fo:block><xsl:value-of select="."/></fo:block>
					</xsl:for-each>
					<fo:block space-before="6mm"><fo:external-graphic src="url({$barcode})"/></fo:block>
					<fo:block space-before="4mm">
						<xsl:variable name="sigImage">
							<xsl:choose>
								<xsl:when test="$sigValue = 'correct'"><xsl:value-of select="string($SigOK)"/></xsl:when>
								<xsl:when test="$sigValue = 'broken'"><xsl:value-of select="string($SigBroken)"/></xsl:when>
								<xsl:when test="$sigValue = 'noSig'"><xsl:value-of select="string($SignatureMissing)"/></xsl:when>
								<xsl:otherwise><xsl:value-of select="string($SigNotChecked)"/></xsl:otherwise>
							</xsl:choose>
						</xsl:variable>
						<fo:external-graphic src="url({$sigImage})"/>
						<xsl:choose>
							<xsl:when test="$sigValue = 'correct'"> Signatur korrekt / Signature valide</xsl:when>
							<xsl:when test="$sigValue = 'broken'"> Signatur ungültig / Signature invalide</xsl:when>
							<xsl:when test="$sigValue = 'noSig'"> Keine Signatur / Aucune signature</xsl:when>
							<xsl:otherwise> Signatur nicht geprüft / Signature non vérifiée</xsl:otherwise>
						</xsl:choose>
					</fo:block>
					<fo:block font-size="7pt" linefeed-treatment="preserve"><xsl:value-of select="$ownerSig"/></fo:block>
					<fo:block font-size="7pt"><xsl:value-of select="$companySig"/></fo:block>
					<fo:block font-size="6pt" space-before="4mm">Version <xsl:value-of select="$Version"/></fo:block>
				</fo:block>
			</fo:flow>
		</fo:page-sequence>
	</xsl:template>

	<xsl:template name="figure">
		<xsl:param name="label"/>
		<xsl:param name="value"/>
		<fo:table-row>
			<fo:table-cell><fo:block><xsl:value-of select="$label"/></fo:block></fo:table-cell>
			<fo:table-cell><fo:block text-align="end"><xsl:if test="$value"><xsl:value-of select="format-number($value, &quot;#'##0.00&quot;, 'ch')"/></xsl:if></fo:block></fo:table-cell>
		</fo:table-row>
	</xsl:template>
</xsl:stylesheet>
